package com.hx.sobu.product;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.hx.sobu.Accounts;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.ui.productmgr.FilterSelectPage;
import com.hx.sobu.ui.productmgr.ProductListPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProductListTest {

    /** J15: the market list, narrowed by a price range picked on the filter page. */
    @Test
    public void priceFilterNarrowsTheList() throws Exception {
        Accounts.signIn(2);
        Shelf.publish("提花缎J15", "65");
        Shelf.publish("雪纺J15", "12");
        Accounts.signIn(1);

        final ProductListPage list = Robolectric.buildActivity(ProductListPage.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListPage.class)).setup().get();
        StandIn.await(() -> Screen.shows(list, "提花缎J15") && Screen.shows(list, "雪纺J15"));

        list.findViewById(R.id.screening_layout).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(FilterSelectPage.class.getName(), asked.intent.getComponent().getClassName());
        FilterSelectPage filter = Robolectric.buildActivity(FilterSelectPage.class, asked.intent).setup().get();
        ((EditText) filter.findViewById(R.id.et_min_price)).setText("50");
        ((EditText) filter.findViewById(R.id.et_max_price)).setText("100");
        filter.findViewById(R.id.lblSubmit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        shadowOf(list).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        StandIn.await(() -> Screen.shows(list, "提花缎J15") && !Screen.shows(list, "雪纺J15"));
        assertFalse(Screen.shows(list, "雪纺J15"));
    }
}
