/*
 * Fills one row of a nested order list from a Detail line: a thumbnail, a type label, an optional
 * title, a unit price with quantity, a secondary status and an original price. initHolder looks
 * the row's views up into the holder, and bindView writes one item's values into them. The row's
 * look depends only on the line's type, its price strings and its status name.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.orderbuyresp.Detail;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * Renders one detail line of a cart order. OrderSearchBuyAdapter uses it as the nested list adapter, so
 * every item must be a Detail.
 */
public class OrderBuyCarAdapter extends BaseListAdapter {

    public OrderBuyCarAdapter(Context context, List<Detail> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder createHolder() {
        return new OrderBuyCarHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_buy_car_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        // The holder comes from createHolder and the item from the constructor's list, so both
        // casts hold as long as only Detail objects are passed in.
        OrderBuyCarHolder h = (OrderBuyCarHolder) holder;
        Detail order = (Detail) getItem(position);
        // The picture address is resolved at the thumbnail size before it is parsed into a Uri for
        // the loader.
        ImageLoader.loadImage(getContext(), h.icon,
                Uri.parse(UrlUtils.resolveUrl(order.getOrderPic(), AppConstants.THUMB_SIZE)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // Type 1 hides the top area, and types 2 to 4 show it with the line's title. Type 4 shows
        // the same type label as type 1. Any other type leaves the label, the top area and the
        // remark as they were.
        switch (order.getType()) {
            case 1:
                h.title.setText("类型：" + "剪样");
                h.topLayout.setVisibility(View.GONE);
                break;
            case 2:
                h.title.setText("类型：" + "大货");
                h.topLayout.setVisibility(View.VISIBLE);
                h.remark.setText(order.getTitle());
                break;
            case 3:
                h.title.setText("类型：" + "色卡");
                h.topLayout.setVisibility(View.VISIBLE);
                h.remark.setText(order.getTitle());
                break;
            case 4:
                h.title.setText("类型：" + "剪样");
                h.topLayout.setVisibility(View.VISIBLE);
                h.remark.setText(order.getTitle());
                break;
        }

        // Types 2 and 4 show the line's amount, while type 3 always shows a quantity of 1 whatever
        // getAmount holds. Other types clear both texts and hide the amount.
        if (order.getType() == 4) {
            h.amount.setVisibility(View.VISIBLE);
            h.priceUnit.setText("￥" + order.getProPrice());
            h.priceUnit.getPaint().setFakeBoldText(true);
            h.amount.setText("×" + order.getAmount());
        } else if (order.getType() == 3) {
            h.amount.setVisibility(View.VISIBLE);
            h.priceUnit.setText("￥" + order.getProPrice());
            h.priceUnit.getPaint().setFakeBoldText(true);
            h.amount.setText("×" + 1);
        } else if (order.getType() == 2) {
            h.amount.setVisibility(View.VISIBLE);
            h.priceUnit.setText("￥" + order.getProPrice());
            h.priceUnit.getPaint().setFakeBoldText(true);
            h.amount.setText("×" + order.getAmount());
        } else {
            h.amount.setVisibility(View.GONE);
            h.priceUnit.setText("");
            h.amount.setText("");
        }

        // The secondary status label is always visible here. A null or empty name shows as blank
        // text, since TextUtils.isEmpty accepts null.
        h.secStatus.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(order.getSecStatusName())) {
            h.secStatus.setText(order.getSecStatusName());
        } else {
            h.secStatus.setText("");
        }

        // The check is on the raw string, so only an empty string or exactly "0.00" hides the
        // original price. "0" or "0.0" would still show as a price.
        if (!order.getPrice().equals("") && !order.getPrice().equals("0.00")) {
            h.originalPrice.setVisibility(View.VISIBLE);
            h.originalPrice.setText("￥" + order.getPrice());
        } else {
            h.originalPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View layout) {
        // icon, which bindView loads into, is a BaseHolder field and is not looked up in this
        // method.
        super.initHolder(holder, layout);
        OrderBuyCarHolder h = (OrderBuyCarHolder) holder;
        h.title = (TextView) layout.findViewById(R.id.lblTitle);
        h.remark = (TextView) layout.findViewById(R.id.lblRemark);
        h.secStatus = (TextView) layout.findViewById(R.id.lblSecStatus);
        h.priceUnit = (TextView) layout.findViewById(R.id.lblPriceUnit);
        h.amount = (TextView) layout.findViewById(R.id.lblAmount);
        h.orderLayout = layout.findViewById(R.id.layoutOrder);
        h.originalPrice = (TextView) layout.findViewById(R.id.lblOriginalPrice);
        h.topLayout = layout.findViewById(R.id.layoutTop);
    }

    /**
     * Keeps the row's views so that bindView need not search the layout. initHolder fills every
     * field.
     */
    private class OrderBuyCarHolder extends BaseHolder {
        public TextView title;
        public TextView remark;
        public TextView amount;
        public TextView originalPrice;
        public TextView secStatus;
        public TextView priceUnit;
        public View orderLayout;
        public View topLayout;
    }

}
