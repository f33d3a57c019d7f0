package com.hx.sobu.purchase;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.chat.ImPeer;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.chat.ChatMorePage;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.feedback.QuestionsOrSuggestionsPage;
import com.hx.sobu.ui.feedback.ReportPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.search.LocalSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;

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
        HomePage home = Home.open(2);
        ListView chats = (ListView) home.findViewById(R.id.lstEmpty);
        StandIn.await(() -> chats.isShown() && chats.getAdapter() != null && chats.getAdapter().getCount() == 1);
        shadowOf(Screens.app()).clearNextStartedActivities();
        Deals.tapItem(chats, "加我微信看样布");
        ChatPage chat = Screens.follow(ChatPage.class);
        ChatMorePage more = Home.tapTo(chat.findViewById(R.id.imgMore), ChatMorePage.class);
        ReportPage page = Home.tapTo(more.findViewById(R.id.lblReport), ReportPage.class);
        assertEquals(cid, page.getIntent().getIntExtra("cid", 0));
        Screens.tap(page, R.id.btnSubmit);
        assertFalse(page.isFinishing()); // no reason chosen
        Screens.tap(page, R.id.typePrivacy);
        ((EditText) page.findViewById(R.id.editContent)).setText("发布他人电话");
        Screens.tap(page, R.id.btnSubmit);
        StandIn.await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** A search that finds nothing (the list is of recommendations): its 问题或建议 sends the question at once. */
    @Test
    public void questionAboutSearch() {
        Purchases.signIn(2);
        LocalSearchPage search = Home.tapTo(Home.open(1).findViewById(R.id.tv_search), LocalSearchPage.class);
        Screens.tap(search, R.id.text_product);
        ((EditText) search.findViewById(R.id.editSearch)).setText("莫代尔汗布");
        Screens.tap(search, R.id.btnSearch);
        ProductListPage list = Screens.follow(ProductListPage.class);
        Home.await(list, () -> list.findViewById(R.id.lblNoData).isShown()); // the reply: no hits, no recommendations (暂无商品)
        QuestionsOrSuggestionsPage page = Home.tapTo(list, "问题或建议", QuestionsOrSuggestionsPage.class);
        ((EditText) page.findViewById(R.id.edit_question)).setText("搜不到莫代尔汗布");
        Screens.tap(page, R.id.btnSubmit);
        StandIn.await(page::isFinishing);
    }
}
