package com.hx.sobu.purchase;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.params.ChangeStatusParams;
import com.hx.sobu.data.params.OfferListParams;
import com.hx.sobu.data.params.QuoteParams;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.buyofferresp.Datum;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseListPage;
import com.hx.sobu.ui.quote.MyQuotePage;
import com.hx.sobu.ui.quote.QuotePage;
import com.hx.sobu.ui.select.SelectAssociatedProductPage;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 and J37: a seller browses purchase requests, opens one and quotes on it. */
@RunWith(AppTestRunner.class)
public class BrowseAndQuoteTest {

    /** J36: the list shows other users' requests; tapping one opens its detail. */
    @Test
    public void sellerOpensPurchaseFromList() {
        Purchases.signIn(1);
        String remark = "找天丝牛仔布 " + System.nanoTime();
        int bid = Purchases.publish(remark);
        String other = "找竹节棉 " + System.nanoTime();
        Purchases.publish(other);
        Purchases.signIn(2);

        // 首页 tab, scrolled down to 查看更多 below the guessed requests
        HomePage home = Home.open(0);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        RecyclerView guessed = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv);
        StandIn.await(() -> guessed.getAdapter() != null && guessed.getAdapter().getItemCount() > 2);
        guessed.scrollToPosition(guessed.getAdapter().getItemCount() - 1);
        StandIn.await(() -> home.findViewById(R.id.layoutGuessMore) != null && home.findViewById(R.id.layoutGuessMore).isShown());
        PurchaseListPage list = Home.tapTo(home.findViewById(R.id.layoutGuessMore), PurchaseListPage.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        StandIn.await(() -> Purchases.row(rows, remark) != null && Purchases.row(rows, other) != null);
        // both requests' cards are whole on the phone screen, below the title bar and the tabs
        assertTrue(Screen.before(list, "最新发布", remark) && Screen.whole(Purchases.row(rows, remark)) && Screen.whole(Purchases.row(rows, other)));
        // with requests found, the page does not say it found none
        assertFalse(Ui.text(list.getWindow().getDecorView(), "没有找到您想要的结果").isShown());
        shadowOf(Screens.app()).clearNextStartedActivities();
        Purchases.tapRow(Purchases.row(rows, remark), remark);
        PurchaseDetailPage detail = Screens.follow(PurchaseDetailPage.class);
        assertEquals(bid, detail.getIntent().getIntExtra("buy_id", 0));
        StandIn.await(() -> ((TextView) detail.findViewById(R.id.lblRemark)).getText().toString().contains(remark));
    }

    /**
     * J37: from a lead of the 商机 tab the seller quotes (报价 > 关联产品, both his products in sight, picks one > 确定 >
     * QuotePage, which shows the picked product's name and price instead of the price fields > 提交) while he has quotes
     * left for the day; the count goes down by one, the quote is among his quotes and reaches the buyer.
     */
    @Test
    public void sellerQuotes() {
        String buyer = Purchases.signIn(1);
        String remark = "找涤纶四面弹 " + System.nanoTime();
        String later = "找涤纶春亚纺 " + System.nanoTime();
        Purchases.publish(later);
        int bid = Purchases.publish(remark);
        Purchases.signIn(2);
        // two products of his own to link to the quote (关联产品)
        AddProParams product = new AddProParams();
        product.name = product.pro_name = "涤纶四面弹J37";
        product.price = "23";
        product.unit = "米";
        product.type = 1;
        Purchases.ok(Purchases.call(App.apiService.saveProduct(new Gson().toJson(product))));
        product.name = product.pro_name = "府绸J37";
        Purchases.ok(Purchases.call(App.apiService.saveProduct(new Gson().toJson(product))));

        PurchaseDetailPage detail = openLead(remark);
        assertEquals(bid, detail.getIntent().getIntExtra("buy_id", 0));
        assertEquals("今天还可报价3次", ((TextView) detail.findViewById(R.id.tv_offer_size)).getText().toString());
        Screens.tap(detail, "报价");
        SelectAssociatedProductPage select = Screens.follow(SelectAssociatedProductPage.class);
        StandIn.await(() -> select.findViewById(R.id.sure).isShown());
        ListView products = (ListView) select.findViewById(R.id.rightListView);
        StandIn.await(() -> products.getChildCount() == 2);
        assertTrue(Screen.whole(products.getChildAt(0)) && Screen.whole(products.getChildAt(1)));
        Deals.tapItem(products, "涤纶四面弹J37");
        Screens.tap(select, R.id.sure);
        QuotePage quote = Screens.follow(QuotePage.class);
        // the picked product's name and price on the first screen, no price fields to type in
        assertEquals("涤纶四面弹J37", ((TextView) quote.findViewById(R.id.textName)).getText().toString());
        assertTrue(((TextView) quote.findViewById(R.id.textBigPrice)).getText().toString().startsWith("￥23"));
        assertTrue(Screen.whole(quote.findViewById(R.id.textName)) && Screen.whole(quote.findViewById(R.id.textBigPrice)));
        assertFalse(quote.findViewById(R.id.editPrice).isShown() || quote.findViewById(R.id.editCutPrice).isShown());
        EditText note = (EditText) quote.findViewById(R.id.editOffer);
        note.requestFocus();
        shadowOf(quote).setCurrentFocus(note);
        note.setText("现货，两天发货");
        Screens.tap(quote, "提交");
        StandIn.await(quote::isFinishing);

        assertEquals("今天还可报价2次", ((TextView) openLead(later).findViewById(R.id.tv_offer_size)).getText().toString());

        // 商机 tab > 我的报价
        MyQuotePage mine = Home.tapTo(Home.open(1).findViewById(R.id.text_have_order), MyQuotePage.class);
        ListView rows = Ui.find(mine.getWindow().getDecorView(), ListView.class);
        StandIn.await(() -> Ui.text(rows, remark) != null && Screens.seen(Ui.text(rows, remark)));

        // the buyer receives it: the offers on his request hold the product's price and the note
        Accounts.logIn(buyer);
        Datum offer = Purchases.ok(Purchases.call(App.apiService.getReceiveOfferBuyList(
                new Gson().toJson(new OfferListParams(Purchases.context(), bid))))).getResult().getData().get(0);
        assertEquals("现货，两天发货", offer.getOfferContent());
        assertEquals(23.0, Double.parseDouble(offer.getOfferPrice()), 0);
    }

    /** J37: 关联产品's search (搜索 > a word > the keyboard's search key) shows the seller's product that matches, alone. */
    @Test
    public void relatedProductSearchShowsTheMatch() {
        Purchases.signIn(1);
        String remark = "找府绸 " + System.nanoTime();
        Purchases.publish(remark);
        Purchases.signIn(2);
        AddProParams product = new AddProParams();
        product.name = product.pro_name = "涤纶四面弹S37";
        product.price = "23";
        product.unit = "米";
        product.type = 1;
        Purchases.ok(Purchases.call(App.apiService.saveProduct(new Gson().toJson(product))));
        product.name = product.pro_name = "府绸S37";
        Purchases.ok(Purchases.call(App.apiService.saveProduct(new Gson().toJson(product))));

        Screens.tap(openLead(remark), "报价");
        SelectAssociatedProductPage select = Screens.follow(SelectAssociatedProductPage.class);
        ListView products = (ListView) select.findViewById(R.id.rightListView);
        StandIn.await(() -> products.getChildCount() == 2);
        Screens.tap(select, R.id.fraSearch);
        EditText words = (EditText) select.findViewById(R.id.editSearch);
        words.setText("府绸");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.await(() -> products.getChildCount() == 1);
        assertTrue(Screens.seen(Ui.text(products, "府绸S37")));
    }

    /** Three quotes on new requests a day: a fourth is refused, while a quote already sent can still be changed. */
    @Test
    public void fourthQuoteOfTheDayIsRefused() {
        Purchases.signIn(1);
        int[] bids = new int[4];
        for (int i = 0; i < bids.length; i++) {
            bids[i] = Purchases.publish("找粘胶人棉 " + i + " " + System.nanoTime());
        }
        Purchases.signIn(2);
        for (int i = 0; i < 3; i++) {
            Purchases.quote(bids[i], "9." + i);
        }
        QuoteParams fourth = new QuoteParams(Purchases.context(), bids[3]);
        fourth.price = "9.3";
        BaseResponse refused = Purchases.call(App.apiService.makeOffer(new Gson().toJson(fourth)));
        assertEquals("今天的报价次数已用完", refused.getMsg());
        Purchases.quote(bids[0], "8.8");
    }

    /** J37 on a request the buyer ends while the quote form is open: 提交 tells why the quote was refused. */
    @Test
    public void refusedQuoteSaysWhy() {
        String buyer = Purchases.signIn(1);
        String remark = "找莫代尔罗纹 " + System.nanoTime();
        int bid = Purchases.publish(remark);
        String seller = Purchases.signIn(2);
        AddProParams product = new AddProParams();
        product.name = product.pro_name = "莫代尔罗纹J37";
        product.price = "31";
        product.unit = "米";
        product.type = 1;
        Purchases.ok(Purchases.call(App.apiService.saveProduct(new Gson().toJson(product))));

        Screens.tap(openLead(remark), "报价");
        SelectAssociatedProductPage select = Screens.follow(SelectAssociatedProductPage.class);
        ListView products = (ListView) select.findViewById(R.id.rightListView);
        StandIn.await(() -> products.getChildCount() == 1);
        Deals.tapItem(products, "莫代尔罗纹J37");
        Screens.tap(select, R.id.sure);
        QuotePage quote = Screens.follow(QuotePage.class);

        // meanwhile the buyer marks the request found
        Accounts.logIn(buyer);
        Purchases.ok(Purchases.call(App.apiService.keepLooking(new Gson().toJson(new ChangeStatusParams(Purchases.context(), bid, 1, 2)))));
        Accounts.logIn(seller);
        EditText note = (EditText) quote.findViewById(R.id.editOffer);
        note.requestFocus();
        shadowOf(quote).setCurrentFocus(note);
        Screens.tap(quote, "提交");
        StandIn.await(() -> "该求购已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The seller's main page > 商机 tab > the lead that shows the text: its detail page, loaded. */
    private static PurchaseDetailPage openLead(String text) {
        HomePage home = Home.open(1);
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        View leads = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        StandIn.await(() -> Ui.text(leads, text) != null);
        View row = Ui.text(leads, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Screens.tap(row);
        PurchaseDetailPage detail = Screens.follow(PurchaseDetailPage.class);
        StandIn.await(() -> ((TextView) detail.findViewById(R.id.lblRemark)).getText().toString().contains(text));
        return detail;
    }
}
