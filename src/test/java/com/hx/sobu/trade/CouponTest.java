package com.hx.sobu.trade;

import android.view.View;

import com.hx.sobu.AppTestRunner;
import com.hx.sobu.R;
import com.hx.sobu.StandIn;
import com.hx.sobu.product.Home;
import com.hx.sobu.product.Screen;
import com.hx.sobu.ui.trade.CouponPage;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CouponTest {

    /** J28: a buyer with no coupons sees the empty list, and the history list says it holds none either. */
    @Test
    public void buyerWithoutCouponsSeesEmptyLists() {
        Deals.buyer();
        CouponPage coupons = Home.tapTo(Deals.home(3).findViewById(R.id.my_coupons), CouponPage.class);
        StandIn.await(() -> coupons.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
        CouponPage history = Home.tapTo(coupons.findViewById(R.id.history_bottom), CouponPage.class);
        StandIn.await(() -> Screen.shows(history, "暂无历史优惠券"));
    }
}
