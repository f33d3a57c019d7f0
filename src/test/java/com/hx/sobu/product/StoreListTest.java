package com.hx.sobu.product;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.search.LocalSearchPage;
import com.hx.sobu.ui.search.SearchStoreScreenPage;
import com.hx.sobu.ui.search.StoreListPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreListTest {

    /** J19: a buyer finds a supplier by its name on the store tab of the search page. */
    @Test
    public void storeSearchListsTheSupplier() throws Exception {
        String seller = Accounts.signIn(2);
        String name = "测试" + seller.substring(7);
        Shelf.publish("罗马布J19", "28");
        Accounts.signIn(1);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), LocalSearchPage.class).putExtra("searchType", 3);
        LocalSearchPage search = Robolectric.buildActivity(LocalSearchPage.class, open).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText(name);
        search.findViewById(R.id.btnSearch).performClick();

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreListPage.class.getName(), next.getComponent().getClassName());
        final StoreListPage stores = Robolectric.buildActivity(StoreListPage.class, next).setup().get();
        StandIn.await(() -> Screen.shows(stores, name));

        // its filter offers the cities that the app loaded at start
        stores.findViewById(R.id.btnScreen).performClick();
        SearchStoreScreenPage filter = Robolectric.buildActivity(SearchStoreScreenPage.class, shadowOf(stores).getNextStartedActivity()).setup().get();
        assertTrue(((AdapterView<?>) filter.findViewById(R.id.area_grid_view)).getAdapter().getCount() > 0);
    }
}
