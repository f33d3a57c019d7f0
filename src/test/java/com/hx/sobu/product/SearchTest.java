package com.hx.sobu.product;

import android.widget.EditText;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.search.LocalSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
    }
}
