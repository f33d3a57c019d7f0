/*
 * Publishes a purchase request or a product through the API as one account, then views it through
 * the API as the other. The test then checks the viewer's history pages, built from server
 * replies, for the viewed item. The first test taps the history cell and reads the intent it
 * starts. The second reads the shown price, then checks 我的收藏 while empty and again after a product
 * is kept.
 */
package com.hx.sobu.settings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.params.BaseProductParams;
import com.hx.sobu.data.params.FavProductParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.settings.MyFavPage;
import com.hx.sobu.ui.settings.myfootprint.MyFootprintPage;
import com.hx.sobu.ui.settings.myfootprint.PurchaseFootprintPage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: what the user looked at shows in the browsing history (我的 tab > 足迹) and opens again from it; what he kept, in 我的收藏. */
@RunWith(AppTestRunner.class)
public class FootprintTest {

    @Test
    public void viewedPurchaseShowsInTheHistory() throws Exception {
        Accounts.signIn(1);
        JsonObject buy = new JsonObject();
        buy.addProperty("title", "找一款真丝面料");
        buy.addProperty("type", 0);
        // The id returned here is later expected as the "buy_id" extra of the detail page.
        int bid = App.apiService.publishBuy(buy.toString()).execute().body().getResult().getBid();
        // The view below is recorded under account 2, so the history read next is that account's,
        // not the publisher's.
        Accounts.signIn(2);
        JsonObject view = new JsonObject();
        view.addProperty("bid", bid);
        App.apiService.getBuyInfo(view.toString()).execute();

        // For account 2 the 我的 tab sits at index 4, while account 1 uses index 3 below.
        MyFootprintPage page = Pages.tapTo(Pages.home(4), R.id.ll_supply_footprint, MyFootprintPage.class);
        assertTrue(Pages.shows(page, "找一款真丝面料"));
        // The outer recycler's first row holds its own recycler of cells, and its first cell is
        // the viewed purchase.
        RecyclerView cells = (RecyclerView) ((RecyclerView) page.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.recycler);
        Screens.tap(cells.getChildAt(0));

        // The intent is read straight from the shadow without opening the page, so no settle is
        // needed.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseDetailPage.class.getName(), next.getComponent().getClassName());
        assertEquals(bid, next.getIntExtra("buy_id", 0));
    }

    @Test
    public void viewedProductShowsWithItsPrice() throws Exception {
        Accounts.signIn(2);
        AddProParams product = new AddProParams();
        product.name = product.pro_name = "天丝J29";
        product.fabric_detail = "天丝斜纹J29";
        product.price = "31.5";
        product.unit = "米";
        product.type = 1;
        int pid = App.apiService.saveProduct(new Gson().toJson(product)).execute().body().getResult().getPid();
        Accounts.signIn(1);
        // Viewing through getProductInfo as account 1 is what puts the product into that account's
        // history.
        App.apiService.getProductInfo(new Gson().toJson(new BaseProductParams(pid))).execute();

        PurchaseFootprintPage page = Pages.tapTo(Pages.home(3), R.id.ll_browse_count, PurchaseFootprintPage.class);
        RecyclerView cells = (RecyclerView) ((RecyclerView) page.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.recycler);
        // The price "31.5" saved above is shown with a ￥ prefix in the tv_title view.
        assertEquals("￥31.5", ((TextView) cells.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // 我的收藏 is empty so far: its words stand at the top of the page
        MyFavPage empty = Pages.tapTo(Pages.home(3), R.id.btnPurchaseFav, MyFavPage.class);
        StandIn.await(() -> Pages.shows(empty, "您还未收藏任何产品！"));
        assertTrue(Screen.whole(empty.findViewById(R.id.lblNoData)) && empty.findViewById(R.id.layoutNoData).getTop() < empty.findViewById(R.id.swipe_container).getTop());

        // kept with the detail's heart, it shows in 我的收藏, where a buyer gets no 采购/产品 tabs
        App.apiService.collectProduct(new Gson().toJson(new FavProductParams(Screens.app(), pid))).execute();
        // A new page is opened so that it loads the favourites again after collectProduct.
        MyFavPage favourites = Pages.tapTo(Pages.home(3), R.id.btnPurchaseFav, MyFavPage.class);
        StandIn.await(() -> Pages.shows(favourites, "天丝J29"));
        assertFalse(favourites.findViewById(R.id.layoutPurchase).isShown() || favourites.findViewById(R.id.layoutProduct).isShown());
    }
}
