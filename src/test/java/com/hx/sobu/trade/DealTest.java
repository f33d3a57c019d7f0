package com.hx.sobu.trade;

import android.content.Intent;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.login.Screens;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.trade.DealPage;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
public class DealTest {

    /** J22: the cart's checkout shows the product and the default address, and placing the order opens the cashier at its total. */
    @Test
    public void cartOrderIsPlacedAndGoesToTheCashier() throws Exception {
        Deals deals = Deals.buyerAndSeller("牛津布J22");
        CartTest.put(deals, 3, 4);
        HomePage home = Deals.home(3);
        Screens.tap(home, R.id.tv_shopping_cart);
        CartPage cart = Screens.follow(CartPage.class);
        StandIn.await(() -> Screen.shows(cart, "牛津布J22"));
        Screens.tap(cart, R.id.select_all);
        Screens.tap(cart, R.id.submit);

        DealPage deal = Screens.follow(DealPage.class);
        StandIn.await(() -> Screen.shows(deal, "牛津布J22") && Screen.shows(deal, "共1件商品") && Screen.shows(deal, "￥50.00")
                && Screen.shows(deal, "王买家") && Screen.shows(deal, "柯桥区轻纺城1号"));
        Screens.tap(deal, R.id.lblDeal);
        StandIn.await(deal::isFinishing);

        Intent cash = Screens.started();
        assertEquals(CashPage.class.getName(), cash.getComponent().getClassName());
        assertEquals(50.0, cash.getDoubleExtra("price", 0), 0.001);
        assertFalse(cash.getStringExtra("order_num").isEmpty());
    }
}
