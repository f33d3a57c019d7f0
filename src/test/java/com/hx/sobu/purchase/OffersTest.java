package com.hx.sobu.purchase;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.GetListReqParam;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.login.Screens;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.quote.NewOfferDetailPage;
import com.hx.sobu.ui.quote.OfferListPage;
import com.hx.sobu.ui.quote.OfferMsgListPage;
import com.hx.sobu.ui.adapter.BaseListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.Gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J33: a buyer receives a quote on his request, sees it from the 采购 tab with the seller's card, and adopts it. */
@RunWith(AppTestRunner.class)
public class OffersTest {

    @Test
    public void buyerAdoptsQuote() {
        String buyer = Purchases.signIn(1);
        int other = Purchases.publish("找锦纶塔丝隆 " + System.nanoTime());
        String wanted = "找锦纶塔丝隆 " + System.nanoTime();
        int bid = Purchases.publish(wanted);
        Purchases.signIn(2);
        Purchases.quote(other, "12.5");
        Purchases.quote(bid, "12.8");
        Purchases.signIn(2);
        Purchases.quote(bid, "13.6");
        Accounts.logIn(buyer);

        // 采购 tab > the request's 查看报价
        Screens.prepare();
        HomePage home = Screens.open(HomePage.class, new Intent(Screens.app(), HomePage.class));
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(1));
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        ListView requests = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.listView);
        StandIn.await(() -> seeOffers(requests, wanted) != null);
        Screens.tap(seeOffers(requests, wanted));
        OfferListPage page = Screens.follow(OfferListPage.class);
        assertEquals(bid, page.getIntent().getIntExtra("buy_id", 0));
        ListView list = (ListView) page.findViewById(R.id.lstEmpty);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 && seller(list) != null);
        View row = seller(list);
        // both sellers' offers with their prices, the second's 采纳 reached by scrolling
        TextView first = Ui.text(list, "￥12.8米"), second = Ui.text(list, "￥13.6米");
        assertTrue(first != null && second != null && Screens.seen(first) && Screens.seen(second)
                && Screens.seen(list.getChildAt(1).findViewById(R.id.text_adopt)));
        // the seller's card: the quotes he sent, the days since he joined (today)
        assertEquals("报价 2", ((TextView) row.findViewById(R.id.tv_quote_size)).getText().toString());
        assertEquals("搜布龄 0天", ((TextView) row.findViewById(R.id.tv_talvetec_age)).getText().toString());

        // 不采纳 on the second offer with a reason; 查看报价 opened again shows 已反馈 on it
        Screens.tap(Screen.row(Ui.text(list, "￥13.6米"), list).findViewById(R.id.text_no_adopt));
        StandIn.await(() -> Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "货不对版") != null);
        Ui.tapInDialog("货不对版");
        StandIn.await(() -> Screen.row(Ui.text(list, "￥13.6米"), list).findViewById(R.id.text_has_feedback).isShown());
        page.finish();
        Screens.tap(seeOffers(requests, wanted));
        ListView again = (ListView) Screens.follow(OfferListPage.class).findViewById(R.id.lstEmpty);
        StandIn.await(() -> again.getAdapter() != null && Ui.text(again, "￥13.6米") != null);
        assertTrue(Screens.seen(Screen.row(Ui.text(again, "￥13.6米"), again).findViewById(R.id.text_has_feedback)));

        BaseListAdapter adapter = (BaseListAdapter) (again.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) again.getAdapter()).getWrappedAdapter() : again.getAdapter());
        row = seller(again);
        Screens.tap(row.findViewById(R.id.text_adopt));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        StandIn.await(() -> ((Datum) adapter.getItem(0)).getIs_matching() == 1);

        // The request is now found (status 1) on the server.
        GetListReqParam found = new GetListReqParam(Purchases.context(), 1, 1);
        found.status = 1;
        assertEquals(bid, Purchases.ok(Purchases.call(App.apiService.getUserBuyList(new Gson().toJson(found))))
                .getResult().getData().get(0).getBid());
    }

    /** The seller's quote reaches the buyer as an offer message: 消息 tab > 报价通知 > the message opens the offer with the seller's price and note, and no 查看商品 where it names no product. */
    @Test
    public void buyerOpensOfferDetail() {
        String buyer = Purchases.signIn(1);
        int bid = Purchases.publish("找涤纶色丁 " + System.nanoTime());
        Purchases.signIn(2);
        Purchases.quote(bid, "6.5");
        Accounts.logIn(buyer);

        ListView channels = (ListView) Home.open(2).findViewById(R.id.lstEmpty);
        StandIn.await(() -> channels.isShown() && channels.getAdapter() != null && channels.getAdapter().getCount() > 0);
        Deals.tapItem(channels, "报价通知");
        GridView messages = (GridView) Screens.follow(OfferMsgListPage.class).findViewById(R.id.lstEmpty);
        StandIn.await(() -> messages.getChildCount() == 1);
        NewOfferDetailPage page = Home.tapTo(messages.getChildAt(0).findViewById(R.id.layoutBig), NewOfferDetailPage.class);
        TextView price = (TextView) page.findViewById(R.id.lblGoodsPrice);
        StandIn.await(() -> price.getText().length() > 0);
        assertEquals("￥6.5米", price.getText().toString());
        assertEquals("现货，可寄样", ((TextView) page.findViewById(R.id.text_message)).getText().toString());
        // the quote names no product, so there is no 查看商品 to touch
        assertFalse(Screens.seen(Ui.text(page.getWindow().getDecorView(), "查看商品")));
    }

    /** The first seller's card the offer list shows, or null. */
    private static View seller(ListView offers) {
        for (int i = 0; i < offers.getChildCount(); i++) {
            if (offers.getChildAt(i).findViewById(R.id.text_adopt) != null) {
                return offers.getChildAt(i);
            }
        }
        return null;
    }

    /** The 查看报价 button of the request row that shows the text, the list looked through row by row; null while none does. */
    private static View seeOffers(ListView requests, String text) {
        for (int at = 0; at < requests.getCount(); at++) {
            requests.setSelection(at);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < requests.getChildCount(); i++) {
                View button = requests.getChildAt(i).findViewById(R.id.lblSeeOffer);
                if (button != null && button.isShown() && Ui.text(requests.getChildAt(i), text) != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
