package com.hx.sobu.trade;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddCartParams;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.ui.trade.DealPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DealTest {

    /** J22: the cart's checkout shows the products and the default address, and placing the order opens the cashier. */
    @Test
    public void cartOrderIsPlacedAndGoesToTheCashier() throws Exception {
        Deals deals = Deals.buyerAndSeller("牛津布J22");
        AddCartParams item = new AddCartParams(Deals.app());
        item.shop_id = deals.sellerId;
        item.pro_id = deals.pid;
        item.pro_type = 1;
        item.order_type = 3;
        item.amount = 4;
        Deals.ok(App.apiService.putToCart(new Gson().toJson(item)));
        CartPage cart = Robolectric.buildActivity(CartPage.class).setup().get();
        StandIn.await(() -> Screen.shows(cart, "牛津布J22"));
        ((CheckBox) cart.findViewById(R.id.select_all)).setChecked(true);
        cart.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper(); // lets the bound click listeners take clicks again

        DealPage deal = Robolectric.buildActivity(DealPage.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        StandIn.await(() -> Screen.shows(deal, "牛津布J22") && Screen.shows(deal, "王买家"));
        deal.findViewById(R.id.lblDeal).performClick();
        StandIn.await(deal::isFinishing);

        Intent cash = shadowOf(deal).getNextStartedActivity();
        assertEquals(CashPage.class.getName(), cash.getComponent().getClassName());
        assertEquals(50.0, cash.getDoubleExtra("price", 0), 0.001);
        assertFalse(cash.getStringExtra("order_num").isEmpty());
    }
}
