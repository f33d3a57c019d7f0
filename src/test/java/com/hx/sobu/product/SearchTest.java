package com.hx.sobu.product;

import android.content.Intent;
import android.widget.EditText;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.search.LocalSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {

    /** J14 and J15: a keyword typed on the search page opens the product list, which shows the match. */
    @Test
    public void keywordSearchListsTheMatchingProduct() throws Exception {
        Accounts.signIn(2);
        Shelf.publish("真丝双绉J14", "42");
        Shelf.publish("纯棉府绸", "18");
        Accounts.signIn(1);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), LocalSearchPage.class)
                .putExtra("searchType", 2).putExtra("is_product", true);
        LocalSearchPage search = Robolectric.buildActivity(LocalSearchPage.class, open).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText("真丝");
        search.findViewById(R.id.btnSearch).performClick();

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductListPage.class.getName(), next.getComponent().getClassName());
        assertEquals("真丝", next.getStringExtra(LocalSearchPage.KEYWORD_SEARCH_EXTRA));

        final ProductListPage list = Robolectric.buildActivity(ProductListPage.class, next).setup().get();
        StandIn.await(() -> Screen.shows(list, "真丝双绉J14"));
        assertEquals(false, Screen.shows(list, "纯棉府绸"));
    }
}
