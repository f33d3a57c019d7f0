package com.hx.sobu.purchase;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.chat.ImPeer;
import com.hx.sobu.login.Screens;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.chat.ChatMorePage;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.feedback.QuestionsOrSuggestionsPage;
import com.hx.sobu.ui.feedback.ReportPage;
import com.hx.sobu.ui.general.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J59, the feedback pages of this area: reporting a user, and questions about search results. */
@RunWith(AppTestRunner.class)
public class FeedbackPagesTest {

    /** As the chat's "more" page opens it: the report is sent and the caller told so. */
    @Test
    public void reportUser() {
        String other = Purchases.signIn(2);
        int cid = StandIn.server().uidOf(other);
        String mine = Accounts.register(1);
        ImPeer.send(cid, StandIn.server().uidOf(mine), "加我微信看样布");
        Accounts.logIn(mine);

        // 消息 tab > the conversation > 更多 > 举报
        HomePage home = Purchases.home(2);
        ListView chats = (ListView) home.findViewById(R.id.lstEmpty);
        StandIn.await(() -> chats.isShown() && chats.getAdapter() != null && chats.getAdapter().getCount() == 1);
        shadowOf(Screens.app()).clearNextStartedActivities();
        Deals.tapItem(chats, "加我微信看样布");
        ChatPage chat = Screens.follow(ChatPage.class);
        ChatMorePage more = Purchases.tapTo(chat.findViewById(R.id.imgMore), ChatMorePage.class);
        ReportPage page = Purchases.tapTo(more.findViewById(R.id.lblReport), ReportPage.class);
        assertEquals(cid, page.getIntent().getIntExtra("cid", 0));
        Screens.tap(page, R.id.btnSubmit);
        assertFalse(page.isFinishing()); // no reason chosen
        Screens.tap(page, R.id.typePrivacy);
        ((EditText) page.findViewById(R.id.editContent)).setText("发布他人电话");
        Screens.tap(page, R.id.btnSubmit);
        StandIn.await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** From recommended (not found) search results the question is sent at once; otherwise it goes back to the list. */
    @Test
    public void questionAboutSearch() {
        Purchases.signIn(1);
        Intent direct = new Intent(Purchases.context(), QuestionsOrSuggestionsPage.class)
                .putExtra("is_not", true).putExtra("info_type", 3).putExtra("search_log_id", "17");
        QuestionsOrSuggestionsPage page = Robolectric.buildActivity(QuestionsOrSuggestionsPage.class, direct).setup().get();
        ((EditText) page.findViewById(R.id.edit_question)).setText("搜不到莫代尔汗布");
        page.findViewById(R.id.btnSubmit).performClick();
        StandIn.await(page::isFinishing);

        Intent edit = new Intent(Purchases.context(), QuestionsOrSuggestionsPage.class).putExtra("content", "旧的问题");
        QuestionsOrSuggestionsPage editor = Robolectric.buildActivity(QuestionsOrSuggestionsPage.class, edit).setup().get();
        EditText text = (EditText) editor.findViewById(R.id.edit_question);
        assertEquals("旧的问题", text.getText().toString());
        text.setText("新的问题");
        editor.findViewById(R.id.btnSubmit).performClick();
        assertEquals("新的问题", shadowOf(editor).getResultIntent().getStringExtra("content"));
    }
}
