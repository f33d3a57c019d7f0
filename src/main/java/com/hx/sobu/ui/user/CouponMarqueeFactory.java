/*
 * Turns each Coupon into a marquee row for the scrolling marquee, inflating a RelativeLayout and
 * filling its count text from the coupon's number and name, using an inflater fetched once from
 * the constructor's context.
 */
package com.hx.sobu.ui.user;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getuserbalanceresp.Coupon;
import com.hx.sobu.util.HtmlTextBuilder;

public class CouponMarqueeFactory extends MarqueeFactory<RelativeLayout, Coupon> {
    private LayoutInflater mInflater;

    public CouponMarqueeFactory(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(Coupon data) {
        // Inflating with a null parent gives a fresh, unattached view for every coupon, but the
        // layout_ attributes on the XML root are not applied until the marquee adds the view.
        RelativeLayout mView = (RelativeLayout) mInflater.inflate(R.layout.item_me_marqueeview, null);
        AppCompatTextView tv_count = (AppCompatTextView) mView.findViewById(R.id.tv_count);
        // Both the amount and the coupon name go into one formatted string, so the row needs only
        // the single text view.
        tv_count.setText(HtmlTextBuilder.buildOwnedCountText(data.getNum(),data.getName()));
        return mView;
    }
}
