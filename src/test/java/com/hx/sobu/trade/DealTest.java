package com.hx.sobu.trade;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hx.sobu.Accounts;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.product.Shelf;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.ui.order.OrderListSellPage;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.trade.CustomFreightPage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.ui.trade.FineFabricBuyView;
import com.hx.sobu.util.AppSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealTest {

    /**
     * A page that lays itself out again on every frame keeps the main looper busy for good, which no JUnit timeout
     * stops under Robolectric: then the test's JVM ends with a failure after three minutes.
     */
    @BeforeClass
    public static void failWhereThePageNeverSettles() {
        Thread watch = new Thread(() -> {
            try {
                Thread.sleep(180_000);
            } catch (InterruptedException e) {
                return;
            }
            System.err.println("DealTest: the order page never settled");
            Runtime.getRuntime().halt(1);
        });
        watch.setDaemon(true);
        watch.start();
    }

    /**
     * J21/J22: the cart's checkout of two lines of one store (35 m and 12 m of two products), drawn as on a phone,
     * settles with both products, the default address, the total, the order's 留言 and 提交订单 on its first screen
     * (and none of the seller's order fields), and placing the order opens the cashier at its total.
     */
    @Test
    public void cartOrderIsPlacedAndGoesToTheCashier() throws Exception {
        Deals deals = Deals.buyerAndSeller("牛津布J22");
        CartTest.put(deals, deals.pid, 3, 35);
        CartTest.put(deals, deals.another("府绸J22", "8.00"), 3, 12);
        HomePage home = Deals.home(3);
        Screens.tap(home, R.id.tv_shopping_cart);
        CartPage cart = Screens.follow(CartPage.class);
        StandIn.await(() -> Screen.shows(cart, "府绸J22"));
        Screens.tap(cart, R.id.select_all);
        Screens.tap(cart, R.id.submit);

        DealPage deal = Screens.follow(DealPage.class);
        Home.await(deal, () -> Screen.shows(deal, "牛津布J22") && Screen.shows(deal, "府绸J22") && Screen.shows(deal, "共2件商品")
                && Screen.shows(deal, "￥533.50") && Screen.shows(deal, "王买家") && Screen.shows(deal, "柯桥区轻纺城1号"));
        for (String shown : new String[] {"牛津布J22", "府绸J22", "王买家", "￥533.50", "提交订单"}) {
            assertTrue(shown, Screen.whole(Deals.label(deal.getWindow().getDecorView(), shown)));
        }
        View decor = deal.getWindow().getDecorView();
        assertTrue(Screen.whole(Screen.label(decor, View::isShown, t -> "留言".contentEquals(String.valueOf(t.getHint())))));
        // the seller's order fields and a single product's freight boxes stay hidden on the buyer's cart order
        assertNull(Screen.label(decor, View::isShown, t -> String.valueOf(t.getHint()).matches("运费|请输入内容")
                || t.getText().toString().matches("运费提示|运费明细")));
        placed(deal, 533.5);
    }

    /**
     * J22: a product's 立即购买, 28 m in bulk, opens the order page at 350.00, where the field that asks for a 留言 is
     * the buyer's message to the seller; 更换方式 offers the store's 自定义运费, 运费到付 and 自提 (J45), a freight of 15
     * typed under 自定义运费 is in the total, placing the order opens the cashier at 365.00, the buyer's detail of the
     * order lists its line (J22/J24), and the seller's order list names 自定义运费 and its amount beside it and reads 大货,
     * ￥12.50 and ×28.
     */
    @Test
    public void buyNowOrderGoesToTheCashier() throws Exception {
        Deals deals = Deals.buyerAndSeller("帆布J22");
        deals.freightWays();
        Shelf.search("帆布J22");
        ProductListPage list = Home.hotWord(Deals.home(0), "帆布J22");
        ProductNewDetailPage detail = Home.tapTo(list, "帆布J22", ProductNewDetailPage.class);
        Home.await(detail, () -> Screen.shows(detail, "￥12.50米"));
        FineFabricBuyView sheet = Home.tapTo(detail.findViewById(R.id.buy_now), FineFabricBuyView.class);
        Screens.tap(sheet, R.id.layoutBigDeal);
        ((EditText) sheet.findViewById(R.id.lblAmount)).setText("28");
        Screens.tap(sheet, R.id.lblSubmit);

        DealPage deal = Screens.follow(DealPage.class);
        Home.await(deal, () -> Screen.shows(deal, "帆布J22") && Screen.shows(deal, "￥350.00") && Screen.shows(deal, "王买家"));
        View message = Screen.label(deal.getWindow().getDecorView(), View::isShown, t -> String.valueOf(t.getHint()).contains("留言"));
        assertEquals(R.id.editBuyerMessage, message.getId());
        Deals.tap(deal, "更换方式");
        View ways = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.await(() -> Deals.label(ways, "自提") != null && Deals.label(ways, "运费到付") != null);
        Screens.tap(Deals.label(ways, "自定义运费"));
        Screens.tap(deal, R.id.layoutCustomFreight);
        ShadowActivity.IntentForResult asked = shadowOf(deal).getNextStartedActivityForResult();
        CustomFreightPage freight = Screens.open(CustomFreightPage.class, asked.intent);
        Screens.type(freight, R.id.edit_freight, "15");
        Screens.tap(freight, R.id.text_sure);
        shadowOf(deal).receiveResult(asked.intent, shadowOf(freight).getResultCode(), shadowOf(freight).getResultIntent());
        placed(deal, 365);
        OrderListBuyPage bought = Home.tapTo(Deals.home(3).findViewById(R.id.lblAllOrder), OrderListBuyPage.class);
        StandIn.await(() -> OrderTest.visible(bought.getWindow().getDecorView(), R.id.layoutOrder) != null);
        OrderBuyDetailPage line = Home.tapTo(OrderTest.visible(bought.getWindow().getDecorView(), R.id.layoutOrder), OrderBuyDetailPage.class);
        Home.await(line, () -> Screen.shows(line, "帆布J22") && Screen.shows(line, "￥12.50") && Screen.shows(line, "×28"));
        Accounts.logIn(deals.sellerPhone);
        OrderListSellPage orders = Home.storeTool(Deals.home(2), R.id.store_recycler_view, MyStoreView.ORDER_ITEM, OrderListSellPage.class);
        Screens.tap(orders, R.id.lblNotPaying);
        StandIn.await(() -> Screen.shows(orders, "合计：￥ 365.00(自定义运费￥15.00)"));
        assertTrue(Screen.shows(orders, "大货") && Screen.shows(orders, "￥12.50") && Screen.shows(orders, "×28"));
    }

    /**
     * J22: 立即购买 of 28 m in bulk, then the phone is turned on the order page: the page comes back with 28 m at
     * 350.00, and placing the order opens the cashier at 350.00.
     */
    @Test
    public void buyNowOrderKeepsItsAmountWhenTurned() throws Exception {
        Deals.buyerAndSeller("帆布J22T");
        Shelf.search("帆布J22T");
        // the buyer starts the app again with the saved login, which the start keeps for a page that is recreated
        Screens.prepare();
        AppSession.currentUser = null;
        Screens.open(SplashActivity.class, Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName()));
        HomePage home = Screens.follow(HomePage.class);
        Screens.tap(((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(0));
        ProductListPage list = Home.hotWord(home, "帆布J22T");
        ProductNewDetailPage detail = Home.tapTo(list, "帆布J22T", ProductNewDetailPage.class);
        Home.await(detail, () -> Screen.shows(detail, "￥12.50米"));
        FineFabricBuyView sheet = Home.tapTo(detail.findViewById(R.id.buy_now), FineFabricBuyView.class);
        Screens.tap(sheet, R.id.layoutBigDeal);
        ((EditText) sheet.findViewById(R.id.lblAmount)).setText("28");
        Screens.tap(sheet, R.id.lblSubmit);

        ActivityController<DealPage> page = Robolectric.buildActivity(DealPage.class, Screens.started()).setup();
        Home.await(page.get(), () -> Screen.shows(page.get(), "￥350.00") && Screen.shows(page.get(), "王买家"));
        DealPage turned = page.recreate().get();
        Home.await(turned, () -> Screen.shows(turned, "￥350.00") && Screen.shows(turned, "王买家"));
        placed(turned, 350);
    }

    /** Taps 提交订单 on the order page: the cashier opens for the new order at the total. */
    private static void placed(DealPage deal, double total) {
        Screens.tap(deal, R.id.lblDeal);
        StandIn.await(deal::isFinishing);
        Intent cash = Screens.started();
        assertEquals(CashPage.class.getName(), cash.getComponent().getClassName());
        assertEquals(total, cash.getDoubleExtra("price", 0), 0.001);
        assertFalse(cash.getStringExtra("order_num").isEmpty());
    }
}
