package com.hx.sobu.trade;

import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.trade.CouponPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /** J28: a buyer with no coupons sees the empty list, and the history list says it holds none either. */
    @Test
    public void buyerWithoutCouponsSeesEmptyLists() {
        StandIn.server();
        Deals.buyer();
        CouponPage coupons = Robolectric.buildActivity(CouponPage.class).setup().get();
        StandIn.await(() -> coupons.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        coupons.findViewById(R.id.history_bottom).performClick();
        CouponPage history = Robolectric.buildActivity(CouponPage.class, shadowOf(coupons).getNextStartedActivity()).setup().get();
        StandIn.await(() -> Screen.shows(history, "暂无历史优惠券"));
    }
}
