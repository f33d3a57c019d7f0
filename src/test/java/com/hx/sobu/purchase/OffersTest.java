package com.hx.sobu.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.ui.quote.NewOfferDetailPage;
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

    /** The buyer's offer detail (as a chat card or the offer message opens it) shows the seller's price and note. */
    @Test
    public void buyerOpensOfferDetail() {
        String buyer = Purchases.signIn(1);
        int bid = Purchases.publish("找涤纶色丁 " + System.nanoTime());
        Purchases.signIn(2);
        Purchases.quote(bid, "6.5");
        Accounts.logIn(buyer);
        com.hx.sobu.data.params.OfferListParams mine = new com.hx.sobu.data.params.OfferListParams(Purchases.context(), bid);
        int offerId = Purchases.ok(Purchases.call(App.apiService.getReceiveOfferBuyList(new Gson().toJson(mine)))).getResult().getData().get(0).getOfferId();

        NewOfferDetailPage page = Robolectric.buildActivity(NewOfferDetailPage.class,
                new Intent().putExtra("offer_id", offerId).putExtra("type", 2)).setup().get();
        TextView price = (TextView) page.findViewById(R.id.lblGoodsPrice);
        StandIn.await(() -> price.getText().length() > 0);
        assertEquals("￥6.5米", price.getText().toString());
        assertEquals("现货，可寄样", ((TextView) page.findViewById(R.id.text_message)).getText().toString());
    }
}
