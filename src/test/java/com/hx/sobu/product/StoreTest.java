package com.hx.sobu.product;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.search.SearchChooseProductPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.store.StoreSearchPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** J18: a buyer visits a store, sees its goods and searches inside it. */
    @Test
    public void visitorSearchesTheStoreGoods() throws Exception {
        Screens.prepare();
        String seller = Accounts.signIn(2);
        Shelf.publish("麂皮绒J18", "25");
        Shelf.publish("欧根纱J18", "15");
        int uid = StandIn.server().uidOf(seller);
        Accounts.signIn(1);

        Intent visit = new Intent(RuntimeEnvironment.getApplication(), StorePage.class).putExtra("uid", uid);
        final StorePage store = Robolectric.buildActivity(StorePage.class, visit).setup().get();
        StandIn.await(() -> Screen.seen(store, "麂皮绒J18") && Screen.seen(store, "欧根纱J18"));

        Screens.tap(store, R.id.textPhone);
        Intent toSearch = shadowOf(store).getNextStartedActivity();
        assertEquals(SearchChooseProductPage.class.getName(), toSearch.getComponent().getClassName());
        SearchChooseProductPage box = Robolectric.buildActivity(SearchChooseProductPage.class, toSearch).setup().get();
        EditText input = (EditText) box.findViewById(R.id.edit_search);
        input.setText("麂皮");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent toResults = shadowOf(box).getNextStartedActivity();
        assertEquals(StoreSearchPage.class.getName(), toResults.getComponent().getClassName());
        final StoreSearchPage results = Robolectric.buildActivity(StoreSearchPage.class, toResults).setup().get();
        StandIn.await(() -> Screen.shows(results, "麂皮绒J18"));
        assertFalse(Screen.shows(results, "欧根纱J18"));
    }
}
