package com.hx.sobu.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.data.params.AddProParams;
import com.hx.sobu.data.response.joinactivityresp.Data;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromotePage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToSignPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J51: a seller sees the operator's activity, signs up with a product of his, and finds it among the joined ones. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    @Test
    public void sellerJoinsActivity() {
        Purchases.signIn(2);
        AddProParams product = new AddProParams();
        product.name = "天丝斜纹";
        product.price = "23.5";
        product.unit = "米";
        product.type = 1;
        Purchases.ok(Purchases.call(App.apiService.saveProduct(new Gson().toJson(product))));

        ActivitiesToPromotePage list = Robolectric.buildActivity(ActivitiesToPromotePage.class).setup().get();
        ListView all = (ListView) list.findViewById(R.id.viewpager).getRootView().findViewById(R.id.allListView);
        StandIn.await(() -> all.getAdapter().getCount() > 0);
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("优质面料推广", ((TextView) row.findViewById(R.id.active_name)).getText().toString());
        row.findViewById(R.id.layoutBig).performClick();

        Intent toDetail = shadowOf(list).getNextStartedActivity();
        ActivitiesToPromoteDetailPage detail = Robolectric.buildActivity(ActivitiesToPromoteDetailPage.class, toDetail).setup().get();
        View join = detail.findViewById(R.id.lblSubmit);
        StandIn.await(() -> "优质面料推广".equals(((TextView) detail.findViewById(R.id.active_name)).getText().toString()));
        join.performClick();

        ActivitiesToSignPage sign = Robolectric.buildActivity(ActivitiesToSignPage.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView products = (ListView) sign.findViewById(R.id.rightListView);
        StandIn.await(() -> products.getAdapter().getCount() > 0);
        products.performItemClick(null, 0, 0);
        sign.findViewById(R.id.lblSubmit).performClick();
        StandIn.await(() -> sign.findViewById(R.id.activitySubmit).getVisibility() == View.VISIBLE);

        // The joined tab now lists it, waiting for the operator's review (status 1).
        ActivitiesToPromotePage again = Robolectric.buildActivity(ActivitiesToPromotePage.class).setup().get();
        ListView joined = (ListView) again.findViewById(R.id.viewpager).getRootView().findViewById(R.id.joinListView);
        StandIn.await(() -> joined.getAdapter().getCount() > 0);
        Data mine = (Data) joined.getAdapter().getItem(0);
        assertEquals("优质面料推广", mine.getActiveName());
        assertEquals(1, mine.getStatus());
    }
}
