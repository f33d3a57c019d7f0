package com.hx.sobu.settings;

import com.google.gson.JsonObject;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.settings.myfootprint.MyFootprintPage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: a purchase request the seller looked at shows in the browsing history and opens again from it. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    @Test
    public void viewedPurchaseShowsInTheHistory() throws Exception {
        Accounts.signIn(1);
        JsonObject buy = new JsonObject();
        buy.addProperty("title", "找一款真丝面料");
        int bid = App.apiService.publishBuy(buy.toString()).execute().body().getResult().getBid();
        Accounts.signIn(2);
        JsonObject view = new JsonObject();
        view.addProperty("bid", bid);
        App.apiService.getBuyInfo(view.toString()).execute();

        MyFootprintPage page = Pages.open(MyFootprintPage.class);
        assertTrue(Pages.shows(page, "找一款真丝面料"));
        RecyclerView cells = (RecyclerView) ((RecyclerView) page.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.recycler);
        cells.getChildAt(0).performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(PurchaseDetailPage.class.getName(), next.getComponent().getClassName());
        assertEquals(bid, next.getIntExtra("buy_id", 0));
    }
}
