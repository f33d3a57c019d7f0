/*
 * Shows the coupons passed in the launching intent as a vertical list and closes when the
 * hidden_close view is tapped. ButterKnife binds both view fields and the click handler, so bind
 * has to run after setContentView and before the list is set up.
 */
package com.hx.sobu.ui.trade;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.data.response.orderresp.ReturnOrderCoupon;
import com.hx.sobu.ui.adapter.ReturnCouponAdapter;
import com.hx.sobu.ui.adapter.VerticalSpaceItemDecoration;
import com.hx.sobu.ui.general.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :退货推荐优惠券列表页
 */

public class ReturnBackCouponPage extends Page {

    /**
     * Intent extra key under which callers pass a Serializable list of ReturnOrderCoupon.
     */
    public static final String KEY_RETURN_COUPON = "return_coupon_key";
    @BindView(R.id.return_coupon_list)
    RecyclerView returnCouponList;
    @BindView(R.id.hidden_close)
    TextView hiddenClose;

    /**
     * The empty list is replaced in onCreate by the intent extra, which is null if that extra is
     * absent.
     */
    List<ReturnOrderCoupon> coupons = new ArrayList<>();
    ReturnCouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_back_coupon_page);
        ButterKnife.bind(this);
        // Unchecked cast, so the extra has to be a List of ReturnOrderCoupon.
        coupons = (List<ReturnOrderCoupon>) getIntent().getSerializableExtra(KEY_RETURN_COUPON);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        returnCouponList.setLayoutManager(layoutManager);
        returnCouponList.addItemDecoration(new VerticalSpaceItemDecoration(this));
        // Tells RecyclerView that content changes do not alter its own size, so it can skip some
        // layout passes.
        returnCouponList.setHasFixedSize(true);
        adapter = new ReturnCouponAdapter(coupons, pageContext);
        returnCouponList.setAdapter(adapter);
    }

    /**
     * Tapping hidden_close, through the binding's debounced listener, simply finishes the page.
     */
    @OnClick({R.id.hidden_close})
    public void onViewClicked() {
        finish();
    }
}
