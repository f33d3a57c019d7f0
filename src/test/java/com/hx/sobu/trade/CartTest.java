package com.hx.sobu.trade;

import android.content.Intent;

import com.google.gson.Gson;
import com.hx.sobu.AppTestRunner;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddCartParams;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.order.OrderListBuyPage;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.DealPage;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CartTest {

    /**
     * J21: a 剪样 of 35 m of one product at its sample price 28.00 and 12 m of another of the store at 18.95, put in
     * the cart as the buy panel sends them, show at their own prices in the cart (我的 > 购物车), each row's words and
     * checkbox on the screen and the second row below the first; selected, they total 1207.40 and checkout opens the
     * order page, whose order shows each line once in 我的订单, the 剪样 with its name and amount (J24).
     */
    @Test
    public void cartLinesShowTheirPricesAndTotal() throws Exception {
        Deals deals = Deals.buyerAndSeller("色丁布J21", "30.00", "28.00");
        put(deals, deals.pid, 2, 35);
        put(deals, deals.another("里布J21", "18.95"), 3, 12);

        HomePage home = Deals.home(3);
        Screens.tap(home, R.id.tv_shopping_cart);
        CartPage cart = Screens.follow(CartPage.class);
        StandIn.await(() -> Screen.shows(cart, "￥28.00米") && Screen.shows(cart, "￥18.95米"));
        assertTrue(Screen.whole(Screen.near(cart, "￥18.95米", R.id.agreement_checkbox)) && Screen.whole(Deals.label(cart.getWindow().getDecorView(), "里布J21")));
        assertTrue(Screen.before(cart, "色丁布J21", "里布J21"));
        Screens.tap(cart, R.id.select_all);
        StandIn.await(() -> Screen.shows(cart, "合计：￥1207.40"));
        Screens.tap(cart, R.id.submit);

        Intent next = Screens.started();
        assertEquals(DealPage.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("type", 0));
        assertTrue(next.getStringExtra("pro_ids"), next.getStringExtra("pro_ids").contains("\"pro_id\":" + deals.pid));
        DealPage deal = Screens.open(DealPage.class, next);
        Home.await(deal, () -> Screen.shows(deal, "王买家"));
        Screens.tap(deal, R.id.lblDeal);
        StandIn.await(deal::isFinishing);
        OrderListBuyPage orders = Home.tapTo(Deals.home(3).findViewById(R.id.lblAllOrder), OrderListBuyPage.class);
        Home.await(orders, () -> Screen.shows(orders, "共2件商品") && Screen.shows(orders, "×12")
                && Screen.shows(orders, "色丁布J21") && Screen.shows(orders, "×35"));
        String row = Home.texts(orders.findViewById(R.id.lstEmpty));
        assertEquals(row, row.indexOf("[×35]"), row.lastIndexOf("[×35]"));
    }

    /** As FineFabricBuyView adds a line: order_type 1 colour card, 2 sample, 3 bulk. */
    static void put(Deals deals, int pid, int orderType, int amount) throws Exception {
        AddCartParams item = new AddCartParams(Deals.app());
        item.shop_id = deals.sellerId;
        item.pro_id = pid;
        item.pro_type = 1;
        item.order_type = orderType;
        item.amount = amount;
        Deals.ok(App.apiService.putToCart(new Gson().toJson(item)));
    }
}
