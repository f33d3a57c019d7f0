package com.hx.sobu.product;

import android.widget.EditText;
import android.widget.TextView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.feedback.QuestionsOrSuggestionsPage;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.search.LocalSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SearchTest {

    /** J14 and J15: a keyword typed on the search page of the supplier home's 商机 tab opens the product list, which shows the match. */
    @Test
    public void keywordSearchListsTheMatchingProduct() throws Exception {
        Accounts.signIn(2);
        Shelf.publish("真丝双绉J14", "42");
        Shelf.publish("纯棉府绸", "18");
        Accounts.signIn(2);

        LocalSearchPage search = Home.tapTo(Home.open(1).findViewById(R.id.tv_search), LocalSearchPage.class);
        Screens.tap(search, R.id.text_product);
        ((EditText) search.findViewById(R.id.editSearch)).setText("真丝");
        Screens.tap(search, R.id.btnSearch);

        final ProductListPage list = Screens.follow(ProductListPage.class);
        assertEquals("真丝", list.getIntent().getStringExtra(LocalSearchPage.KEYWORD_SEARCH_EXTRA));
        StandIn.await(() -> Screen.shows(list, "真丝双绉J14"));
        assertFalse(Screen.shows(list, "纯棉府绸"));

        // J59: 问题或建议 on the hits opens the box to pick wrong products (hidden till then); its question is written on the question page
        assertFalse(list.findViewById(R.id.sureSubmit).isShown());
        Screens.tap(list, "问题或建议");
        StandIn.await(() -> Screen.whole(list.findViewById(R.id.cancelSubmit)) && Screen.whole(list.findViewById(R.id.sureSubmit)));
        assertEquals("", ask(list, "请输入您的问题或建议", "旧的问题"));
        assertEquals("旧的问题", ask(list, "旧的问题", "新的问题"));
        assertEquals("新的问题", ((TextView) list.findViewById(R.id.text_question)).getText().toString());
    }

    /** Taps the list's question box where it reads the word; returns the text the question page opened with. */
    private static String ask(ProductListPage list, String word, String question) {
        Screens.tap(list, word);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        QuestionsOrSuggestionsPage editor = Screens.open(QuestionsOrSuggestionsPage.class, asked.intent);
        EditText text = (EditText) editor.findViewById(R.id.edit_question);
        String opened = text.getText().toString();
        text.setText(question);
        Screens.tap(editor, R.id.btnSubmit);
        shadowOf(list).receiveResult(asked.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return opened;
    }
}
