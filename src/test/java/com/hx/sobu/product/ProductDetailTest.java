package com.hx.sobu.product;

import android.content.Intent;
import android.widget.ToggleButton;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /** J16: a buyer opens a product, sees it and keeps it as a favourite on the server. */
    @Test
    public void detailShowsTheProductAndKeepsTheFavourite() throws Exception {
        Accounts.signIn(2);
        int pid = Shelf.publish("天丝斜纹J16", "33");
        Accounts.signIn(1);

        final ProductNewDetailPage detail = open(pid);
        StandIn.await(() -> Screen.shows(detail, "天丝斜纹J16"));
        final ToggleButton fav = (ToggleButton) detail.findViewById(R.id.select_item);
        fav.performClick();
        StandIn.await(fav::isChecked);

        final ProductNewDetailPage again = open(pid);
        StandIn.await(() -> Screen.shows(again, "天丝斜纹J16")
                && ((ToggleButton) again.findViewById(R.id.select_item)).isChecked());
    }

    private static ProductNewDetailPage open(int pid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductNewDetailPage.class).putExtra("proid", pid);
        return Robolectric.buildActivity(ProductNewDetailPage.class, intent).setup().get();
    }
}
