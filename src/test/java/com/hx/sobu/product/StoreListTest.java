package com.hx.sobu.product;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.ChangeUserInformationParams;
import com.hx.sobu.data.params.ModityAddressParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.search.LocalSearchPage;
import com.hx.sobu.ui.search.SearchStoreScreenPage;
import com.hx.sobu.ui.search.StoreListPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StoreListTest {

    /** J19: a supplier's store card, with its main products, found on the 供应商 tab of the search page, two cards on the first screen; the area filter keeps only the stores of the city picked, also through a second 筛选 that only ticks 面料. */
    @Test
    public void storeSearchListsTheSupplierOfTheArea() throws Exception {
        String seller = Accounts.signIn(2);
        String name = "测试" + seller.substring(7);
        Shelf.publish("罗马布J19", "28");
        App.apiService.updateUserInfo(new Gson().toJson(new ChangeUserInformationParams(Screens.app(), 9, "罗马布 卫衣布"))).execute();
        String other = Accounts.signIn(2);
        ModityAddressParams moved = new ModityAddressParams(Screens.app());
        moved.province = "北京市";
        moved.city = "北京市";
        moved.city_id = 110100;
        moved.address = "朝阳路1号";
        App.apiService.alterAddress(new Gson().toJson(moved)).execute();

        LocalSearchPage search = Home.tapTo(Home.open(1).findViewById(R.id.tv_search), LocalSearchPage.class);
        Screens.tap(search, R.id.text_supply);
        ((EditText) search.findViewById(R.id.editSearch)).setText("测试");
        Screens.tap(search, R.id.btnSearch);
        final StoreListPage stores = Screens.follow(StoreListPage.class);
        StandIn.await(() -> Screen.shows(stores, name) && Screen.shows(stores, "主营：罗马布 卫衣布") && Screen.shows(stores, "测试" + other.substring(7)));
        // both store cards on the first screen; the 问题或建议 form (提交) not before it is opened
        assertTrue(Screen.whole(Screen.near(stores, name, R.id.list_item)) && Screen.whole(Screen.near(stores, "测试" + other.substring(7), R.id.list_item)));
        assertFalse(Screen.shows(stores, "提交"));

        Screens.tap(stores, R.id.btnScreen);
        ShadowActivity.IntentForResult asked = shadowOf(stores).getNextStartedActivityForResult();
        assertEquals(SearchStoreScreenPage.class.getName(), asked.intent.getComponent().getClassName());
        SearchStoreScreenPage filter = Screens.open(SearchStoreScreenPage.class, asked.intent);
        Home.tap(filter, "北京");
        Screens.tap(filter, R.id.lblSubmit);
        shadowOf(stores).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        StandIn.await(() -> Screen.shows(stores, "测试" + other.substring(7)) && !Screen.shows(stores, name));
        assertFalse(Screen.shows(stores, "主营：罗马布 卫衣布"));

        // a second 筛选 that only ticks 面料 keeps the city: once the reload is laid out, still only that city's store
        final RecyclerView list = (RecyclerView) stores.findViewById(R.id.recycle_list);
        final boolean[] reloaded = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        Screens.tap(stores, R.id.btnScreen);
        asked = shadowOf(stores).getNextStartedActivityForResult();
        filter = Screens.open(SearchStoreScreenPage.class, asked.intent);
        Home.tap(filter, "面料");
        Screens.tap(filter, R.id.lblSubmit);
        shadowOf(stores).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        StandIn.await(() -> reloaded[0] && !list.hasPendingAdapterUpdates());
        assertTrue(Screen.shows(stores, "测试" + other.substring(7)));
        assertFalse(Screen.shows(stores, name));
    }
}
