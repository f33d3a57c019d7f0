package com.hx.sobu.chat;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.Accounts;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.SellerOrderParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Screen;
import com.hx.sobu.trade.Deals;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.order.OrderMsgPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J55: a seller's message waits in the buyer's message tab; tapping it opens the chat; an order opened for the buyer reaches its order messages. */
@RunWith(AppTestRunner.class)
public class MessageCenterTest {

    @Test
    public void messageTabOpensTheChat() {
        StandIn.server();
        String buyerPhone = Accounts.register(1);
        int buyer = StandIn.server().uidOf(buyerPhone);
        int seller = StandIn.server().uidOf(Accounts.register(2));
        ImPeer.send(seller, buyer, "您要的样布已寄出");

        Accounts.logIn(buyerPhone);
        HomePage home = Deals.home(2);
        ListView list = (ListView) home.findViewById(R.id.lstEmpty);
        StandIn.await(() -> list.isShown() && list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Deals.tapItem(list, "您要的样布已寄出");
        Intent chat = Screens.started();
        assertEquals(ChatPage.class.getName(), chat.getComponent().getClassName());
        assertEquals(seller, chat.getIntExtra("oid", 0));
    }

    /** The seller opens a bulk order (88, freight 10) for the buyer; the buyer's 消息 tab > order messages lists it, unpaid. */
    @Test
    public void orderOpenedForTheBuyerIsInTheOrderMessages() throws Exception {
        StandIn.server();
        String buyerPhone = Accounts.register(1);
        Accounts.signIn(2);
        SellerOrderParams params = new SellerOrderParams(RuntimeEnvironment.getApplication(), StandIn.server().uidOf(buyerPhone));
        params.type = 2;
        params.price = "88";
        params.shipment = 10.0;
        params.seller_message = "按样打色J55";
        String num = App.apiService.getSellerOrders(new Gson().toJson(params)).execute().body().getResult().getOrderNum();

        Accounts.logIn(buyerPhone);
        HomePage home = Deals.home(2);
        Screens.tap(home, R.id.layout_order_msg);
        OrderMsgPage page = Screens.follow(OrderMsgPage.class);
        GridView list = (GridView) page.findViewById(R.id.lstEmpty);
        StandIn.await(() -> list.getChildCount() == 1);
        assertTrue(Screen.shows(page, "订单号：" + num) && Screen.shows(page, "订单状态：待付款") && Screen.shows(page, "按样打色J55")
                && Screen.shows(page, "￥88.00") && Screen.shows(page, "大货"));
    }
}
