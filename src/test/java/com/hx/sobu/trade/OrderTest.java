package com.hx.sobu.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddReceiveAddressParams;
import com.hx.sobu.data.params.SellerOrderParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.productmgr.MyStoreView;
import com.hx.sobu.ui.order.SellerOrderPayPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.message.SendProductPage;
import com.hx.sobu.ui.order.ChooseRefundTypePage;
import com.hx.sobu.ui.order.OrderRefundPage;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.ui.order.OrderModifyPricePage;
import com.hx.sobu.ui.select.SelectExpressComPage;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.ui.order.OrderListSellPage;
import com.hx.sobu.ui.order.OrderSearchPage;
import com.hx.sobu.ui.general.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OrderTest {

    /**
     * J24: 我的 > 我的订单 shows both orders with their counts, the paid one offering 提醒发货 until it is tapped, and its search finds the one of 亚麻;
     * the 待收货 tab lists the shipped one, whose detail shows the carrier and the delivery address, 延长收货 adds to the time left once, and
     * confirming receipt makes it 交易成功.
     */
    @Test
    public void buyerConfirmsReceiptOfAShippedOrder() throws Exception {
        Deals deals = Deals.buyerAndSeller("帆布J24");
        StandIn.server().markPaid(deals.order(deals.another("亚麻J24", "12.50")));
        String num = deals.shipped();

        HomePage home = Deals.home(3);
        Screens.tap(home, R.id.lblAllOrder);
        OrderListBuyPage list = Screens.follow(OrderListBuyPage.class);
        StandIn.await(() -> Screen.shows(list, "共1件商品  合计: ￥25.00") && shownRows(list) == 2);
        Screens.tap(visible(list.getWindow().getDecorView(), R.id.lblRemindDelivery));
        Screens.tap(list, "待发货");
        StandIn.await(() -> "提醒发货成功".equals(ShadowToast.getTextOfLatestToast()) && shownRows(list) == 1 && !Screen.shows(list, "提醒发货"));
        searchInTheTitleBar(list, "亚麻");
        Screens.tap(list, "待收货");
        StandIn.await(() -> shownRows(list) == 1 && Screen.shows(list, "延长收货"));
        Screens.tap(visible(list.getWindow().getDecorView(), R.id.layoutOrder));
        OrderBuyDetailPage detail = Screens.follow(OrderBuyDetailPage.class);
        assertEquals(num, detail.getIntent().getStringExtra("order_num"));
        StandIn.await(() -> Screen.shows(detail, "已发货") && Screen.shows(detail, "顺丰速运 SF" + num)
                && Screen.shows(detail, "浙江省 绍兴市 柯桥区轻纺城1号"));
        assertFalse(Screen.shows(detail, "null"));
        TextView left = (TextView) detail.findViewById(R.id.lblReceive);
        int hours = hoursLeft(left);
        Screens.tap(detail, R.id.extend_the_receiving);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        StandIn.await(() -> !detail.findViewById(R.id.extend_the_receiving).isShown() && hoursLeft(left) - hours >= 71 && hoursLeft(left) - hours <= 72);
        Screens.tap(detail, R.id.lblSubmit);
        ShadowLooper.idleMainLooper();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        StandIn.await(() -> Screen.shows(detail, "交易成功"));
    }

    /**
     * J47: the seller's orders (店铺 > 售出订单, which opens on 待发货 while a paid order waits) count both orders
     * with their item counts (售出订单 titles the list, whose search finds an order by its number): 未付款 lists the unpaid
     * order, whose detail fits the screen without the return-address tip and offers 修改价格 (its confirm names the
     * order's original price; 实收款 then reads the total typed with its freight) and closes it with the reason typed
     * in its dialog; 待发货 lists the paid one, which the seller ships with a carrier picked from the list; the buyer's
     * order then shows that carrier.
     */
    @Test
    public void sellerShipsAPaidOrder() throws Exception {
        Deals deals = Deals.buyerAndSeller("麻布J47");
        String unpaid = deals.order();
        String num = deals.order();
        StandIn.server().markPaid(num);
        returnAddress(deals);

        OrderListSellPage orders = Home.storeTool(Deals.home(2), R.id.store_recycler_view, MyStoreView.ORDER_ITEM, OrderListSellPage.class);
        StandIn.await(() -> Screen.shows(orders, "未付款 1") && Screen.shows(orders, "待发货 1") && shownRows(orders) == 1
                && Screen.shows(orders, "共1件商品"));
        assertTrue(Screen.shows(orders, "售出订单"));
        searchInTheTitleBar(orders, unpaid);
        // the list opened on 待发货: 未付款 shows the other tab's rows
        ListView rows = (ListView) orders.findViewById(R.id.lstEmpty);
        Object waitSendRows = rows.getAdapter();
        Screens.tap(orders, R.id.lblNotPaying);
        StandIn.await(() -> rows.getAdapter() != waitSendRows && shownRows(orders) == 1);
        Screens.tap(visible(orders.getWindow().getDecorView(), R.id.layoutOrder));
        OrderSellDetailPage open = Screens.follow(OrderSellDetailPage.class);
        assertEquals(unpaid, open.getIntent().getStringExtra("order_num"));
        StandIn.await(() -> Screen.shows(open, "待付款") && open.findViewById(R.id.modify_price).isShown());
        assertFalse(Screen.shows(open, "设置退货地址") || open.findViewById(R.id.imgAddressTips).isShown());
        assertTrue(Screen.whole(open.findViewById(R.id.lblCreateTime)) && Screen.whole(open.findViewById(R.id.close_deal)));
        Screens.tap(open, R.id.modify_price);
        OrderModifyPricePage modify = Screens.follow(OrderModifyPricePage.class);
        Screens.tap(modify, R.id.text_sure);
        Dialog price = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) price.findViewById(R.id.text_message)).getText().toString().endsWith("订单原价￥25.00"));
        Screens.tap(price.findViewById(R.id.text_left));
        Screens.tap(modify, R.id.textChangeWay);
        ListView ways = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        StandIn.await(() -> ways.getChildCount() > 0);
        Screens.tap(ways.getChildAt(0).findViewById(R.id.tv));
        ((EditText) modify.findViewById(R.id.text_freight)).setText("8");
        ((EditText) modify.findViewById(R.id.text_total_price)).setText("76.50");
        Screens.tap(modify, R.id.text_sure);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        StandIn.await(() -> modify.isFinishing() && Screen.shows(open, "51.50")
                && ((TextView) open.findViewById(R.id.lblPrice)).getText().toString().equals("￥76.50"));
        Screens.tap(open, R.id.close_deal);
        Dialog close = ShadowDialog.getLatestDialog();
        // 确定 waits for a typed reason
        assertFalse(close.findViewById(R.id.text_ok).isEnabled());
        ((EditText) close.findViewById(R.id.text_fail_reason)).setText("买家不要了");
        assertTrue(close.findViewById(R.id.text_ok).isEnabled());
        Screens.tap(close.findViewById(R.id.text_ok));
        StandIn.await(() -> Screen.shows(open, "交易关闭") && Screen.shows(open, "买家不要了"));

        Object unpaidRows = rows.getAdapter();
        Screens.tap(orders, R.id.lblWaitSend);
        StandIn.await(() -> rows.getAdapter() != unpaidRows && shownRows(orders) == 1);
        ship(orders, num, send -> {
            Screens.tap(send, R.id.lblExpressName);
            Intent pick = Screens.started();
            SelectExpressComPage carriers = Screens.open(SelectExpressComPage.class, pick);
            GridView grid = (GridView) carriers.findViewById(R.id.lstEmpty);
            StandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
            Deals.tapItem(grid, "顺丰速运");
            shadowOf(send).receiveResult(pick, Activity.RESULT_OK, shadowOf(carriers).getResultIntent());
            ((EditText) send.findViewById(R.id.editExpressNo)).setText("SF2002");
        });

        buyerSeesTheCarrier(deals, "顺丰速运 SF2002");
    }

    /** Shipping by other logistics: the company the seller types is the carrier the buyer's order shows. */
    @Test
    public void otherLogisticsCompanyReachesTheBuyer() throws Exception {
        Deals deals = Deals.buyerAndSeller("提花布J47");
        String num = deals.order();
        StandIn.server().markPaid(num);
        returnAddress(deals);
        OrderListSellPage orders = Home.storeTool(Deals.home(2), R.id.store_recycler_view, MyStoreView.ORDER_ITEM, OrderListSellPage.class);
        StandIn.await(() -> shownRows(orders) == 1);
        ship(orders, num, send -> {
            Screens.tap(send, R.id.layoutBtnOther);
            ((EditText) send.findViewById(R.id.editOtherName)).setText("安能物流");
            ((EditText) send.findViewById(R.id.editNumber)).setText("AN001");
            ((EditText) send.findViewById(R.id.editSendPhone)).setText("057512345678");
            ((EditText) send.findViewById(R.id.editRecvPhone)).setText(deals.buyerPhone);
        });

        buyerSeesTheCarrier(deals, "安能物流 AN001");
    }

    /** J26: the buyer of a paid order (我的 > 待发货) asks for money back from the order's detail: reason, amount, submit. */
    @Test
    public void buyerAsksForARefund() throws Exception {
        Deals deals = Deals.buyerAndSeller("府绸J26");
        String num = deals.order();
        StandIn.server().markPaid(num);
        HomePage home = Deals.home(3);
        Screens.tap(home, R.id.lblDropShipping);
        OrderListBuyPage list = Screens.follow(OrderListBuyPage.class);
        StandIn.await(() -> visible(list.getWindow().getDecorView(), R.id.layoutOrder) != null);
        Screens.tap(visible(list.getWindow().getDecorView(), R.id.layoutOrder));
        OrderBuyDetailPage detail = Screens.follow(OrderBuyDetailPage.class);
        StandIn.await(() -> Screen.shows(detail, "待发货"));
        Screens.tap(detail, R.id.lblDealRefund);
        ChooseRefundTypePage choose = Screens.follow(ChooseRefundTypePage.class);
        StandIn.await(() -> Screen.shows(choose, "府绸J26"));
        // a paid order not yet shipped is offered its money back, not a return of the goods
        assertFalse(choose.findViewById(R.id.layout_refund_goods).isShown());
        Screens.tap(choose, R.id.layout_refund_money);
        ShadowLooper.idleMainLooper();

        OrderRefundPage refund = Screens.follow(OrderRefundPage.class);
        ShadowLooper.idleMainLooper();
        Screens.tap(refund, R.id.lblRefundReason);
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        StandIn.await(() -> reasons.getChildCount() > 0);
        Screens.tap(reasons.getChildAt(0).findViewById(R.id.tv));
        ((EditText) refund.findViewById(R.id.editRefundPrice)).setText("10");
        Screens.tap(refund, R.id.lblSubmit);
        StandIn.await(refund::isFinishing);
        assertTrue(Screens.started().getStringExtra("url").matches(".*pre_id=[1-9].*"));
    }

    /**
     * J25: the seller opens a sample order for the buyer; the buyer finds it under 我的订单 (类型：剪样), its pay
     * page shows the default address, 去付款 with a message goes to the cashier unpaid, and the order keeps
     * the delivery address and the message, which the seller's 售出订单 > 未付款 detail shows.
     */
    @Test
    public void buyerGoesToPayAnOrderTheSellerMade() throws Exception {
        Deals deals = Deals.buyerAndSeller("定制J25");
        Accounts.logIn(deals.sellerPhone);
        SellerOrderParams made = new SellerOrderParams(Deals.app(), StandIn.server().uidOf(deals.buyerPhone));
        made.type = 1; // 剪样, as SellerDealPage starts
        made.price = "88.00";
        made.seller_message = "定制J25 按样打色";
        made.oss_img_list = "[\"quote/j25.jpg\"]";
        made.shipment = 0.0;
        String num = Deals.ok(App.apiService.getSellerOrders(new Gson().toJson(made))).getResult().getOrderNum();
        Accounts.logIn(deals.buyerPhone);

        HomePage home = Deals.home(3);
        Screens.tap(home, R.id.lblAllOrder);
        OrderListBuyPage list = Screens.follow(OrderListBuyPage.class);
        StandIn.await(() -> Screen.shows(list, "类型：剪样") && Screen.shows(list, "共1件商品  合计: ￥88.00"));
        Screens.tap(visible(list.getWindow().getDecorView(), R.id.layoutOrder));
        SellerOrderPayPage pay = Screens.follow(SellerOrderPayPage.class);
        StandIn.await(() -> Screen.shows(pay, "王买家") && Screen.shows(pay, "浙江省 绍兴市  柯桥区轻纺城1号") && Screen.shows(pay, "定制J25 按样打色"));
        ((EditText) pay.findViewById(R.id.editMessage)).setText("请用顺丰");
        Screens.tap(pay, R.id.lblPay);
        StandIn.await(pay::isFinishing);
        CashPage cash = Screens.follow(CashPage.class);
        assertEquals(num, cash.getIntent().getStringExtra("order_num"));
        assertEquals(88.0, cash.getIntent().getDoubleExtra("price", 0), 0.001);

        // the buyer's row of an unpaid order the seller made opens its pay page again (OrderBuyAdapter), not its detail
        Accounts.logIn(deals.sellerPhone);
        OrderListSellPage orders = Home.storeTool(Deals.home(2), R.id.store_recycler_view, MyStoreView.ORDER_ITEM, OrderListSellPage.class);
        Screens.tap(orders, R.id.lblNotPaying);
        StandIn.await(() -> shownRows(orders) == 1);
        Screens.tap(visible(orders.getWindow().getDecorView(), R.id.layoutOrder));
        OrderSellDetailPage detail = Screens.follow(OrderSellDetailPage.class);
        assertEquals(num, detail.getIntent().getStringExtra("order_num"));
        Home.await(detail, () -> Screen.shows(detail, "待付款") && Screen.shows(detail, "浙江省 绍兴市 柯桥区轻纺城1号")
                && Screen.shows(detail, "请用顺丰"));
    }

    /** The seller signs in and keeps a return address, which shipping asks for first. */
    private static void returnAddress(Deals deals) throws Exception {
        Accounts.logIn(deals.sellerPhone);
        AddReceiveAddressParams back = new AddReceiveAddressParams(Deals.app());
        back.type = 2;
        back.username = "李卖家";
        back.phone = deals.sellerPhone;
        back.province = "浙江省";
        back.city = "绍兴市";
        back.address = "柯桥区面料市场8号";
        Deals.ok(App.apiService.putAddressInfo(new Gson().toJson(back)));
    }

    /** The seller opens the paid order shown in the list and ships it, the carrier filled in on the shipping page. */
    private static void ship(OrderListSellPage orders, String num, Consumer<SendProductPage> carrier) {
        Screens.tap(visible(orders.getWindow().getDecorView(), R.id.layoutOrder));
        OrderSellDetailPage detail = Screens.follow(OrderSellDetailPage.class);
        assertEquals(num, detail.getIntent().getStringExtra("order_num"));
        StandIn.await(() -> Screen.shows(detail, "待发货"));
        ShadowLooper.idleMainLooper();
        // a paid order's price is settled: no 修改价格 or 关闭订单
        assertFalse(detail.findViewById(R.id.modify_price).isShown() || detail.findViewById(R.id.close_deal).isShown());
        Screens.tap(detail, R.id.lblSendProduct);
        SendProductPage send = Screens.follow(SendProductPage.class);
        carrier.accept(send);
        Screens.tap(send, R.id.lblSendProduct);
        StandIn.await(send::isFinishing);
    }

    /**
     * The order list's title bar is one row, 返回 and 搜索; the search box shows once 搜索 is tapped, and 取消 hides it;
     * the keyword and the keyboard's search key list the one order (of two) that holds it, its row offering no 提醒发货 or 延长收货.
     */
    private static void searchInTheTitleBar(Activity orders, String keyword) {
        View box = orders.findViewById(R.id.layoutSearchBottom);
        assertFalse(box.isShown());
        int[] back = new int[2];
        int[] search = new int[2];
        orders.findViewById(R.id.btnBack).getLocationOnScreen(back);
        orders.findViewById(R.id.search).getLocationOnScreen(search);
        assertTrue(back[1] == search[1] && back[0] < search[0]);
        Screens.tap(orders, R.id.search);
        assertTrue(orders.findViewById(R.id.edit_search).isShown());
        Screens.tap(orders, R.id.cancel);
        assertFalse(box.isShown());
        Screens.tap(orders, R.id.search);
        EditText words = (EditText) orders.findViewById(R.id.edit_search);
        words.setText(keyword);
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderSearchPage found = Screens.follow(OrderSearchPage.class);
        Home.await(found, () -> shownRows(found) == 1);
        assertFalse(Screen.shows(found, "提醒发货") || Screen.shows(found, "延长收货"));
        found.finish();
    }

    /** The whole hours of the detail's 剩N天M小时 countdown: three days more is 72 hours, or 71 when a second turned the first count down. */
    private static int hoursLeft(TextView left) {
        String[] dayHour = left.getText().toString().replaceAll("\\D*(\\d+)天(\\d+)小时.*", "$1 $2").split(" ");
        return Integer.parseInt(dayHour[0]) * 24 + Integer.parseInt(dayHour[1]);
    }

    /** The rows of the order list whose order a user sees on the screen. */
    private static int shownRows(Activity orders) {
        ListView rows = (ListView) orders.findViewById(R.id.lstEmpty);
        int shown = 0;
        for (int i = 0; rows.isShown() && i < rows.getChildCount(); i++) {
            View order = rows.getChildAt(i).findViewById(R.id.layoutOrder);
            shown += order.isShown() && order.getGlobalVisibleRect(new Rect()) ? 1 : 0;
        }
        return shown;
    }

    /** The first visible view with the id. */
    static View visible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = visible(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The buyer's 我的 > 我的订单 > the order: shipped, with the carrier and waybill. */
    private static void buyerSeesTheCarrier(Deals deals, String carrier) {
        Accounts.logIn(deals.buyerPhone);
        OrderListBuyPage list = Home.tapTo(Deals.home(3).findViewById(R.id.lblAllOrder), OrderListBuyPage.class);
        StandIn.await(() -> visible(list.getWindow().getDecorView(), R.id.layoutOrder) != null);
        Screens.tap(visible(list.getWindow().getDecorView(), R.id.layoutOrder));
        OrderBuyDetailPage bought = Screens.follow(OrderBuyDetailPage.class);
        StandIn.await(() -> Screen.shows(bought, "已发货") && Screen.shows(bought, carrier));
    }
}
