package com.hx.sobu.trade;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.view.View;

import com.google.gson.Gson;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddReceiveAddressParams;
import com.hx.sobu.data.params.SellerOrderParams;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.order.SellerOrderPayPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.message.SendProductPage;
import com.hx.sobu.ui.order.ChooseRefundTypePage;
import com.hx.sobu.ui.order.OrderRefundPage;
import com.hx.sobu.ui.order.OrderSellDetailPage;
import com.hx.sobu.ui.select.SelectExpressComPage;
import com.hx.sobu.ui.order.OrderBuyDetailPage;
import com.hx.sobu.ui.order.OrderListBuyPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderTest {

    /** J24: the buyer finds a shipped order in the list, opens it and confirms receipt. */
    @Test
    public void buyerConfirmsReceiptOfAShippedOrder() throws Exception {
        Deals deals = Deals.buyerAndSeller("帆布J24");
        String num = deals.shipped();

        OrderListBuyPage list = Robolectric.buildActivity(OrderListBuyPage.class).setup().get();
        StandIn.await(() -> visible(list.getWindow().getDecorView(), R.id.layoutOrder) != null);
        visible(list.getWindow().getDecorView(), R.id.layoutOrder).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(num, open.getStringExtra("order_num"));

        OrderBuyDetailPage detail = Robolectric.buildActivity(OrderBuyDetailPage.class, open).setup().get();
        StandIn.await(() -> Screen.shows(detail, "已发货"));
        detail.findViewById(R.id.lblSubmit).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_right).performClick();
        StandIn.await(() -> Screen.shows(detail, "交易成功"));
    }

    /** J47: the seller opens a paid order, ships it with a carrier and a waybill number; the buyer's order is shipped. */
    @Test
    public void sellerShipsAPaidOrder() throws Exception {
        Deals deals = Deals.buyerAndSeller("麻布J47");
        String num = deals.order();
        StandIn.server().markPaid(num);
        Accounts.logIn(deals.sellerPhone);
        AddReceiveAddressParams back = new AddReceiveAddressParams(Deals.app());
        back.type = 2;
        back.username = "李卖家";
        back.phone = deals.sellerPhone;
        back.province = "浙江省";
        back.city = "绍兴市";
        back.address = "柯桥区面料市场8号";
        Deals.ok(App.apiService.putAddressInfo(new Gson().toJson(back)));

        OrderSellDetailPage detail = Robolectric.buildActivity(OrderSellDetailPage.class,
                new Intent().putExtra("order_num", num)).setup().get();
        StandIn.await(() -> Screen.shows(detail, "待发货"));
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.lblSendProduct).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendProductPage.class.getName(), open.getComponent().getClassName());

        ActivityController<SendProductPage> send = Robolectric.buildActivity(SendProductPage.class, open).setup();
        send.get().findViewById(R.id.lblExpressName).performClick();
        Intent pick = shadowOf(send.get()).getNextStartedActivity();
        assertEquals(SelectExpressComPage.class.getName(), pick.getComponent().getClassName());
        shadowOf(send.get()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("code", "shunfeng").putExtra("name", "顺丰速运"));
        ((EditText) send.get().findViewById(R.id.editExpressNo)).setText("SF2002");
        send.get().findViewById(R.id.lblSendProduct).performClick();
        StandIn.await(send.get()::isFinishing);

        Accounts.logIn(deals.buyerPhone);
        OrderBuyDetailPage bought = Robolectric.buildActivity(OrderBuyDetailPage.class,
                new Intent().putExtra("order_num", num)).setup().get();
        StandIn.await(() -> Screen.shows(bought, "已发货"));
    }

    /** J26: the buyer of a paid order asks for money back from the order's detail: reason, amount, submit. */
    @Test
    public void buyerAsksForARefund() throws Exception {
        Deals deals = Deals.buyerAndSeller("府绸J26");
        String num = deals.order();
        StandIn.server().markPaid(num);
        OrderBuyDetailPage detail = Robolectric.buildActivity(OrderBuyDetailPage.class,
                new Intent().putExtra("order_num", num)).setup().get();
        StandIn.await(() -> Screen.shows(detail, "待发货"));
        detail.findViewById(R.id.lblDealRefund).performClick();
        ChooseRefundTypePage choose = Robolectric.buildActivity(ChooseRefundTypePage.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        StandIn.await(() -> Screen.shows(choose, "府绸J26"));
        // a paid order not yet shipped is offered its money back, not a return of the goods
        assertFalse(choose.findViewById(R.id.layout_refund_goods).isShown());
        choose.findViewById(R.id.layout_refund_money).performClick();
        ShadowLooper.idleMainLooper();

        OrderRefundPage refund = Robolectric.buildActivity(OrderRefundPage.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        refund.findViewById(R.id.lblRefundReason).performClick();
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.tv).performClick();
        ((EditText) refund.findViewById(R.id.editRefundPrice)).setText("10");
        refund.findViewById(R.id.lblSubmit).performClick();
        StandIn.await(refund::isFinishing);
        assertTrue(shadowOf(refund).getNextStartedActivity().getStringExtra("url").matches(".*pre_id=[1-9].*"));
    }

    /** J25: the buyer opens an order the seller made for them from the order list and goes to pay it; it stays unpaid. */
    @Test
    public void buyerGoesToPayAnOrderTheSellerMade() throws Exception {
        Deals deals = Deals.buyerAndSeller("定制J25");
        Accounts.logIn(deals.sellerPhone);
        SellerOrderParams made = new SellerOrderParams(Deals.app(), StandIn.server().uidOf(deals.buyerPhone));
        made.price = "88.00";
        made.seller_message = "定制J25 按样打色";
        made.oss_img_list = "[\"quote/j25.jpg\"]";
        made.shipment = 0.0;
        String num = Deals.ok(App.apiService.getSellerOrders(new Gson().toJson(made))).getResult().getOrderNum();
        Accounts.logIn(deals.buyerPhone);

        OrderListBuyPage list = Robolectric.buildActivity(OrderListBuyPage.class).setup().get();
        StandIn.await(() -> visible(list.getWindow().getDecorView(), R.id.layoutOrder) != null);
        visible(list.getWindow().getDecorView(), R.id.layoutOrder).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SellerOrderPayPage.class.getName(), open.getComponent().getClassName());

        SellerOrderPayPage pay = Robolectric.buildActivity(SellerOrderPayPage.class, open).setup().get();
        StandIn.await(() -> Screen.shows(pay, "王买家"));
        pay.findViewById(R.id.lblPay).performClick();
        StandIn.await(pay::isFinishing);
        Intent cash = shadowOf(pay).getNextStartedActivity();
        assertEquals(CashPage.class.getName(), cash.getComponent().getClassName());
        assertEquals(num, cash.getStringExtra("order_num"));
        assertEquals(88.0, cash.getDoubleExtra("price", 0), 0.001);
        OrderBuyDetailPage detail = Robolectric.buildActivity(OrderBuyDetailPage.class,
                new Intent().putExtra("order_num", num)).setup().get();
        StandIn.await(() -> Screen.shows(detail, "待付款"));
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

}
