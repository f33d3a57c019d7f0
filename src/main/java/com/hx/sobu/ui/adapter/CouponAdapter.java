/*
 * Shows coupons in a RecyclerView behind one fixed header view, in one of two modes. In selection
 * mode, usable coupons can be picked and are reported to an OnCouponSelectListener. In browsing
 * mode, each coupon shows its usage state and may link to the products, shops or web page it
 * applies to. Position 0 always maps to the header, and each later position p maps to
 * coupons.get(p - 1). CouponHolder.bind does the per-row work, reading the static selectMode and
 * showStatus flags that the constructor sets.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.coupouresp.CouponGsonData;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.trade.CouponProductPage;
import com.hx.sobu.ui.trade.CouponToStorePage;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.TimeUtils;

import java.util.List;

/**
 * Document  优惠券
 */

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Static, so every CouponAdapter shares it: constructing another adapter changes the mode used
     * by the holders of existing ones on their next bind.
     */
    public static boolean selectMode;
    /**
     * Also static and shared. In browsing mode it decides whether bind applies status-specific
     * handling of the use button and stamp image, or just labels the button "去使用".
     */
    static boolean showStatus;
    /**
     * Must be set through setListener before a usable coupon is tapped in selection mode, since
     * both select click paths call it without a null check.
     */
    OnCouponSelectListener listener;
    private Context context;
    private List<CouponGsonData> coupons;
    private View header;

    public void setListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The header is required because position 0 is always given to it. data is kept by reference,
     * not copied.
     */
    public CouponAdapter(View header, List data, boolean isSelectMode, boolean status, Context context) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        selectMode = isSelectMode;
        showStatus = status;
        this.context = context;
        this.coupons = data;
        this.header = header;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_HEADER) {
            holder = new HeaderViewHolder(header);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_normal, parent, false);
            holder = new CouponHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding. For item rows the one-slot header shift is undone, e.g.
        // position 3 binds coupons.get(2).
        if (!isHeaderPosition(position)) {
            ((CouponHolder) holder).bind(coupons.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the coupon count for the header, so an empty list still shows the header
        // alone (count 1).
        return coupons.size() + 1;
    }


    /**
     * Receives the coupon a user picks in selection mode, from either the check box or a tap on
     * the whole row.
     */
    public interface OnCouponSelectListener {
        public void onCouponSelected(CouponGsonData data);
    }

    /**
     * Holds the views of one item_coupon_normal row; ButterKnife.bind in the constructor fills the
     * annotated fields.
     */
    class CouponHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.border_line)
        View borderLine;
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
        @BindView(R.id.not_buy_all)
        TextView notBuyAll;
        @BindView(R.id.buy_type)
        TextView buyType;
        @BindView(R.id.not_cross)
        TextView notCross;
        @BindView(R.id.is_cross_store)
        TextView isCrossStore;
        @BindView(R.id.is_all_use)
        LinearLayout isAllUse;
        @BindView(R.id.fake_is_all_use)
        LinearLayout fakeAllUse;
        @BindView(R.id.expire_date)
        TextView expireDate;
        @BindView(R.id.store_limit)
        TextView storeLimit;
        @BindView(R.id.select_item)
        CheckBox selectItem;
        @BindView(R.id.invalid_imag)
        ImageView invalidImg;
        @BindView(R.id.goto_use)
        TextView toUse;

        CouponHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * Holders are recycled, so bind first resets the texts, colours and visibility it changes
         * for an earlier coupon, then layers the type, mode and status rules on top. Later steps
         * overwrite earlier ones, so the order of the blocks below decides the final look.
         */
        public void bind(CouponGsonData data) {
            useRange.setText(data.getCoupon_type());
            notBuyAll.setText("");
            buyType.setText("· " + data.getUsage());
            buyType.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
            notCross.setText("");
            isCrossStore.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
            isCrossStore.setText(data.getCross_shop() == 1 ? "· 可跨店使用" : "· 不可跨店使用");
            expireDate.setText(formatDateRange(data.getStart_time(), data.getEnd_time()));
            isAllUse.setVisibility(View.GONE);
            // First setting of the range row, from coupon_id: 2 gives the some-products text and 3
            // the some-shops text. The coupon_type_id switch below overrides this for type ids 1
            // to 4, so this setting only stands for other type ids.
            switch (data.getCoupon_id()) {
                case 2:
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("限部分商品可用");
                    break;
                case 3:
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("限部分店铺可用");
                    break;
            }
            // Hiding both first makes the marker exclusive: discount type 1 shows the currency
            // symbol, 2 shows the unit after the value, and any other type shows neither.
            rmbSymbol.setVisibility(View.GONE);
            cutOffUnit.setVisibility(View.GONE);
            switch (data.getDiscount_type()) {
                case 1:
                    rmbSymbol.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    cutOffUnit.setVisibility(View.VISIBLE);
                    break;
            }
            // Concatenating with an empty string turns the amount into its text form, whatever its
            // numeric type.
            cutOffValue.setText("" + data.getDiscount_amount());
            cutOffContent.setText(data.getUsage_rules());

            // Type 1 hides the range rows. Types 2 and 4 show "· 限部分商品可用" and link to the product
            // list or to the coupon's web page, unless the coupon has use status 3 or the list is
            // in selection mode. Type 3 links to the shop list whenever the list is not in
            // selection mode.
            switch (data.getCoupon_type_id()) {
                case 1:
                    fakeAllUse.setVisibility(View.GONE);
                    isAllUse.setVisibility(View.GONE);
                    // Clearing the listener matters because a recycled holder may still carry one
                    // from a coupon of another type.
                    isAllUse.setOnClickListener(null);
                    break;
                case 2:
                    fakeAllUse.setVisibility(View.VISIBLE);
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("· 限部分商品可用");
                    if (data.getUse_status() != 3 && !selectMode) {
                        isAllUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.trackEvent(context, "Coupon", "ProductList");
                                Intent intent = new Intent(context, CouponProductPage.class);
                                // The page receives the coupon id under "coupon_id_key". data is
                                // the bind parameter, so each handler keeps the coupon it was
                                // created for.
                                intent.putExtra("coupon_id_key", data.getCoupon_id());
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        isAllUse.setOnClickListener(null);
                    }
                    break;
                case 3:
                    fakeAllUse.setVisibility(View.VISIBLE);
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("· 限部分店铺可用");
                    if (!selectMode) {

                        isAllUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.trackEvent(context, "Coupon", "ShopList");
                                Intent intent = new Intent(context, CouponToStorePage.class);
                                intent.putExtra("coupon_id_key", data.getCoupon_id());
                                context.startActivity(intent);
                            }
                        });
                    }
                    break;
                case 4:
                    fakeAllUse.setVisibility(View.VISIBLE);
                    isAllUse.setVisibility(View.VISIBLE);
                    storeLimit.setText("· 限部分商品可用");
                    if (data.getUse_status() != 3 && !selectMode) {
                        isAllUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventTracker.trackEvent(context, "Coupon", "Active");
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", data.getUrl());
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        isAllUse.setOnClickListener(null);
                    }
                    break;
            }

            //调整可获取区域
            if (selectMode) {
                selectItem.setVisibility(View.VISIBLE);
            } else {
                selectItem.setVisibility(View.INVISIBLE);
            }

            //优惠券选择列表中,除去可用优惠券其他全部置灰,不做点击操作
            if (selectMode) {
                //除可用优惠券其余置灰
                toUse.setVisibility(View.GONE);
                // In selection mode, only coupons whose isAvailible is true get red text, the
                // active border and both click paths. The check box and the row tap reach the
                // listener the same way.
                if (data.isAvailible()) {
                    rmbSymbol.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffValue.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffUnit.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffContent.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    selectItem.setVisibility(View.VISIBLE);
                    selectItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectItem.setChecked(true);
                            listener.onCouponSelected(data);
                        }
                    });
                    // A tap anywhere on the row goes through handleSelect, which does the same as
                    // a tap on the check box.
                    itemView.setOnClickListener(v -> handleSelect(data, v));
                    borderLine.setBackgroundResource(R.drawable.stamp_border_left);
                } else {
                    // Unselectable coupons turn grey and lose the row click, and they repeat the
                    // default usage and cross-shop texts set at the top of bind.
                    rmbSymbol.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffValue.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffUnit.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffContent.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    selectItem.setVisibility(View.INVISIBLE);
                    itemView.setOnClickListener(null);
                    borderLine.setBackgroundResource(R.drawable.stamp_border_left_disable);
                    notCross.setText("");
                    isCrossStore.setText(data.getCross_shop() == 1 ? "· 可跨店使用" : "· 不可跨店使用");
                    buyType.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    isCrossStore.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    notBuyAll.setText("");
                    buyType.setText("· " + data.getUsage());
                }
                // The checked state comes only from the coupon's default-selection flag, so a
                // check made by tapping lasts until the row is bound again.
                if (data.isDefautSelected()) {
                    selectItem.setChecked(true);
                } else {
                    selectItem.setChecked(false);
                }
                invalidImg.setVisibility(View.INVISIBLE);
            } else {
                // In browsing mode, use status 0 or -1 counts as usable and gets the red look and
                // the use button. Any other status gets grey text, the stamp image and the
                // disabled border.
                if (data.getUse_status() == 0 || data.getUse_status() == -1) {
                    useRange.setTextColor(rmbSymbol.getResources().getColor(R.color.black_general));
                    invalidImg.setVisibility(View.INVISIBLE);
                    rmbSymbol.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffValue.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffUnit.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    cutOffContent.setTextColor(rmbSymbol.getResources().getColor(R.color.coupon_red));
                    borderLine.setBackgroundResource(R.drawable.stamp_border_left);
                    selectItem.setVisibility(View.INVISIBLE);
                    toUse.setVisibility(View.VISIBLE);
                } else {
                    useRange.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    invalidImg.setVisibility(View.VISIBLE);
                    rmbSymbol.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffValue.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffUnit.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    cutOffContent.setTextColor(rmbSymbol.getResources().getColor(R.color.black_light));
                    selectItem.setVisibility(View.INVISIBLE);
                    borderLine.setBackgroundResource(R.drawable.stamp_border_left_disable);
                    // Status 1 shows the used stamp. Status 2 shows the expired stamp and hides
                    // the range rows. Status 3 shows the unusable stamp, hides the use button and
                    // removes the range click even when the type switch above set one.
                    switch (data.getUse_status()) {
                        case 1:
                            invalidImg.setImageResource(R.drawable.coupon_used);
                            break;
                        case 2:
                            invalidImg.setImageResource(R.drawable.coupon_expired);
                            fakeAllUse.setVisibility(View.GONE);
                            isAllUse.setVisibility(View.GONE);
                            break;
                        case 3:
                            invalidImg.setImageResource(R.drawable.coupon_unvalible);
                            toUse.setVisibility(View.GONE);
                            isAllUse.setOnClickListener(null);
                            break;
                    }
                }
                if (data.isDefautSelected()) {
                    selectItem.setChecked(true);
                } else {
                    selectItem.setChecked(false);
                }
                // With showStatus set, status 1 shows the use button with a blank label, and
                // statuses 2 and 3 set the same stamp images chosen above. Otherwise the button is
                // labelled "去使用".
                if (showStatus) {
                    switch (data.getUse_status()) {
                        case 1:
                            toUse.setVisibility(View.VISIBLE);
                            toUse.setText(" ");
                            break;
                        case 2:
                            invalidImg.setImageResource(R.drawable.coupon_expired);
                            break;
                        case 3:
                            invalidImg.setImageResource(R.drawable.coupon_unvalible);
                            break;
                    }
                } else {
                    toUse.setText("去使用");
                }
            }
        }

        /**
         * Used by the row tap: checks this row's box and passes the coupon to the listener, which
         * must already be set.
         */
        void handleSelect(CouponGsonData data, View view) {
            selectItem.setChecked(true);
            listener.onCouponSelected(data);
        }
    }

    /**
     * Builds the validity line as "· " + start + "至" + end, with each time formatted by
     * TimeUtils.formatDate.
     */
    private static String formatDateRange(long startTime, long endTime) {
        return "· " + TimeUtils.formatDate(startTime)
                + "至" + TimeUtils.formatDate(endTime);
    }

    /**
     * Plain holder around the caller's header view; the adapter never binds data into it.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


}
