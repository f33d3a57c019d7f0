package com.hx.sobu.trade;

import android.content.Intent;
import android.widget.CheckBox;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.DealPage;
import com.hx.sobu.ui.trade.FineFabricBuyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CartTest {

    /** J21: bulk metres put in the cart from the buy panel show in the cart, and checkout opens the order page. */
    @Test
    public void productPutInTheCartGoesToCheckout() throws Exception {
        Deals deals = Deals.buyerAndSeller("色丁布J21");
        Intent buy = new Intent(Deals.app(), FineFabricBuyView.class).putExtra("pid", deals.pid)
                .putExtra("sellid", deals.sellerId).putExtra("title", "色丁布J21").putExtra("big", 12.5)
                .putExtra("bigUnit", "米").putExtra("minOrderNum", 2).putExtra("is_car", true);
        FineFabricBuyView panel = Robolectric.buildActivity(FineFabricBuyView.class, buy).setup().get();
        panel.findViewById(R.id.layoutBigDeal).performClick();
        panel.findViewById(R.id.lblSubmit).performClick();
        StandIn.await(panel::isFinishing);

        CartPage cart = Robolectric.buildActivity(CartPage.class).setup().get();
        StandIn.await(() -> Screen.shows(cart, "色丁布J21"));
        ((CheckBox) cart.findViewById(R.id.select_all)).setChecked(true);
        cart.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper(); // lets the bound click listeners take clicks again

        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(DealPage.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("type", 0));
        assertTrue(next.getStringExtra("pro_ids"), next.getStringExtra("pro_ids").contains("\"pro_id\":" + deals.pid));
    }
}
