package com.hx.sobu.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.ui.quote.OfferListPage;
import com.hx.sobu.ui.adapter.BaseListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;

import static org.junit.Assert.assertEquals;

/** J33: a buyer receives a quote on his request and adopts it. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Test
    public void buyerAdoptsQuote() {
        String buyer = Purchases.signIn(1);
        int bid = Purchases.publish("找锦纶塔丝隆 " + System.nanoTime());
        Purchases.signIn(2);
        Purchases.quote(bid, "12.8");
        Accounts.logIn(buyer);

        OfferListPage page = Robolectric.buildActivity(OfferListPage.class, new Intent().putExtra("buy_id", bid)).setup().get();
        ListView list = (ListView) page.findViewById(R.id.lstEmpty);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        BaseListAdapter adapter = (BaseListAdapter) (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter());
        View row = adapter.getView(0, null, list);
        row.findViewById(R.id.text_adopt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_right).performClick();
        StandIn.await(() -> ((Datum) adapter.getItem(0)).getIs_matching() == 1);

        // The request is now found (status 1) on the server.
        GetListReqParam found = new GetListReqParam(Purchases.context(), 1, 1);
        found.status = 1;
        assertEquals(bid, Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found))))
                .getResult().getData().get(0).getBid());
    }
}
