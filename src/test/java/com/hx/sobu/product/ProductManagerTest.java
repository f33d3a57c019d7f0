/*
 * Checks the seller's product manager: a refresh with its server-reported count, taking one
 * product off the shelf, and putting every off-shelf product back with the batch page. The page's
 * tabs are MyProductFragment instances told apart by an int "type" argument, and tab finds one of
 * them. Each step's outcome is checked on the tab's loaded products and also, through list,
 * against what the server returns for the same type. names turns either list into sorted names, so
 * comparisons don't depend on order.
 */
package com.hx.sobu.product;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.GetProductMgrListParams;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.login.Screens;
import com.hx.sobu.ui.productmgr.BatchManagerPage;
import com.hx.sobu.ui.productmgr.MyProductFragment;
import com.hx.sobu.ui.productmgr.MyProductManagerPage;
import com.hx.sobu.ui.productmgr.MyStoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ProductManagerTest {

    /** J42: the seller refreshes a product (the day's count comes from the server), takes one off the shelf and puts it back with the batch 上架. */
    @Test
    public void offShelfAndBatchBackOnSale() throws Exception {
        Accounts.signIn(2);
        Shelf.publish("牛津纺J42", "20");
        Shelf.publish("灯芯绒J42", "30");

        final MyProductManagerPage page = Home.storeTool(Home.open(2), R.id.store_recycler_view, MyStoreView.PRODUCT_ITEM, MyProductManagerPage.class);
        final MyProductFragment selling = tab(page, 1);
        // Waits until the selling tab has loaded 灯芯绒J42 and 牛津纺J42 is on screen, so the rows read
        // below exist.
        Home.await(page, () -> names(selling.getProducts()).contains("灯芯绒J42") && Screen.shows(page, "牛津纺J42"));
        // both rows, each with its actions in one line, whole on the phone screen at once
        RecyclerView rows = (RecyclerView) selling.getView().findViewById(R.id.recycle_list);
        // The first two rows and the off-shelf button of 灯芯绒J42 must all be fully on screen, not
        // clipped.
        assertTrue(Screen.whole(rows.getChildAt(0)) && Screen.whole(rows.getChildAt(1))
                && Screen.whole(Screen.near(page, "灯芯绒J42", R.id.off_shelves)));
        Screens.tap(Screen.near(page, "牛津纺J42", R.id.refresh_btn));
        // The toast text, with its remaining-refresh count, is compared as a whole; that count
        // comes from the server.
        StandIn.await(() -> "刷新成功，剩余9次刷新机会".equals(ShadowToast.getTextOfLatestToast()));

        Screens.tap(Screen.near(page, "牛津纺J42", R.id.off_shelves));
        // text_right is the dialog's confirming button.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        StandIn.await(() -> !names(selling.getProducts()).contains("牛津纺J42"));
        // Once the row leaves the selling tab, the server's type-3 list must hold exactly the
        // product taken off.
        assertEquals(Arrays.asList("牛津纺J42"), names(list(3)));

        Home.tap(page, "待上架");
        final MyProductFragment off = tab(page, 3);
        // edit_to_sale showing beside the row marks that the 待上架 tab has laid out its rows.
        Home.await(page, () -> names(off.getProducts()).contains("牛津纺J42") && Screen.near(page, "牛津纺J42", R.id.edit_to_sale).isShown());
        final BatchManagerPage batch = Home.tapTo(page.findViewById(R.id.batch_management), BatchManagerPage.class);
        Screens.tap(batch, R.id.select_all);
        Screens.tap(batch, R.id.off_shelves_layout);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        // layoutNoData showing on the batch page means no off-shelf products are left after the
        // batch action.
        StandIn.await(() -> batch.findViewById(R.id.layoutNoData).isShown());
        // Both products are back in the server's type-1 list, compared as sorted names.
        assertEquals(Arrays.asList("灯芯绒J42", "牛津纺J42"), names(list(1)));
    }

    private static List<Datum> list(int type) throws Exception {
        GetProductMgrListParams params = new GetProductMgrListParams();
        params.type = type;
        params.page = 1;
        // Only page 1 of the given type is fetched.
        return App.apiService.getShopProductManager(new Gson().toJson(params)).execute().body().getResult().getData();
    }

    private static MyProductFragment tab(MyProductManagerPage page, int type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // A fragment matches by its class and its type argument; the first match is returned.
            if (f instanceof MyProductFragment && f.getArguments().getInt("type") == type) {
                return (MyProductFragment) f;
            }
        }
        // When no tab matches, the test fails with the type that was asked for.
        throw new AssertionError("no tab " + type);
    }

    private static List<String> names(List<Datum> products) {
        List<String> names = new ArrayList<>();
        for (Datum d : products) {
            names.add(d.getName());
        }
        // sort(null) uses the strings' natural order; for example, 灯芯绒J42 comes before 牛津纺J42, as
        // the assertion above expects.
        names.sort(null);
        return names;
    }
}
