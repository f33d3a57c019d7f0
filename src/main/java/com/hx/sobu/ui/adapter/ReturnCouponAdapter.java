/*
 * Shows a list of return-order coupons in a RecyclerView, one return_coupon_item row per coupon.
 * onCreateViewHolder inflates a CouponHolder, and onBindViewHolder passes the coupon at the same
 * index to bindCoupon. getItemCount reports the size of the list held by the adapter. That list is
 * the reference passed to the constructor, so later changes made through it are what the adapter
 * shows.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.coupouresp.CouponGsonData;
import com.hx.sobu.data.response.orderresp.ReturnOrderCoupon;

import java.util.List;

public class ReturnCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    CouponSelectListener listener;

    public interface CouponSelectListener {
        void onCouponSelected(CouponGsonData couponGsonData);
    }

    private List<ReturnOrderCoupon> coupons;
    private Context context;


    /**
     * The list is raw and is stored as List<ReturnOrderCoupon>. An element of another type fails
     * with ClassCastException only when its row is bound, not here.
     */
    public ReturnCouponAdapter(List couponList, Context context) {
        this.context = context;
        this.coupons = couponList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_coupon_item, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReturnOrderCoupon coupon = coupons.get(position);
        ((CouponHolder) holder).bindCoupon(coupon);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    class CouponHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rmb_symbol)
        TextView rmbSymbol;

        @BindView(R.id.cut_off_value)
        TextView cutOffValue;

        @BindView(R.id.cut_off_unit)
        TextView cutOffUnit;

        @BindView(R.id.cut_off_content)
        TextView cutOffContent;

        @BindView(R.id.use_range)
        TextView useRange;

        @BindView(R.id.expire_date)
        TextView expireDate;

        CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both markers are hidden first because holders are reused. Otherwise a row that showed a
         * type-1 coupon could keep its currency symbol after being rebound to a type-2 coupon.
         * Type 1 shows only the symbol, type 2 only the unit, and any other type shows neither.
         */
        public void bindCoupon(ReturnOrderCoupon coupon) {
            rmbSymbol.setVisibility(View.GONE);
            cutOffUnit.setVisibility(View.GONE);
            switch (coupon.getDiscountType()) {
                case 1:
                    rmbSymbol.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    cutOffUnit.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Concatenating with an empty string makes setText receive text, so a numeric amount
            // is never read as a resource id.
            cutOffValue.setText("" + coupon.getDiscountAmount());
            useRange.setText(coupon.getUsageName());
            cutOffContent.setText(coupon.getUsageLimit());
            expireDate.setText(coupon.getUseValidTime());  //有效期

        }
    }
}
