package com.hx.sobu.ui.adapter;

import android.view.View;

import com.hx.sobu.data.response.coupouresp.CouponGsonData;

/**
 * Click listener tied to one coupon holder and its data. On click it passes both, with the clicked
 * view, to CouponAdapter.CouponHolder.handleSelect.
 */
final class  CouponClickListener implements View.OnClickListener {
    private final CouponAdapter.CouponHolder holder;
    private final CouponGsonData data;

    private CouponClickListener(CouponAdapter.CouponHolder holder, CouponGsonData data) {
        this.holder = holder;
        this.data = data;
    }

    /**
     * The constructor is private, so instances come only from this factory or newInstance. Each
     * call builds a new listener.
     */
    public  static View.OnClickListener create(CouponAdapter.CouponHolder holder, CouponGsonData data) {
        return new CouponClickListener(holder, data);
    }

    private static View.OnClickListener newInstance(CouponAdapter.CouponHolder holder, CouponGsonData data) {
        return new CouponClickListener(holder, data);
    }

    @Override
    public void onClick(View v) {
        this.holder.handleSelect(this.data, v);
    }
}
