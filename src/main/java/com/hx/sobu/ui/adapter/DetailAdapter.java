/*
 * Shows the products of one shop's order, one row per Detail: name, an order-type label,
 * discounted price with units, quantity, the list price when a rule id is set, and a small cover
 * image loaded by Glide. Inflated rows keep a DetailViewHolder in their tag, so recycled rows skip
 * the findViewById lookups.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hx.sobu.R;
import com.hx.sobu.data.response.getorderproductresp.Detail;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.UrlUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单内商品列表adapter
 */

public class DetailAdapter extends BaseAdapter {

    Context context;
    List<Detail> details;


    /**
     * The list is used by reference; getCount and getView read it directly, so it must not be
     * null.
     */
    public DetailAdapter(Context context, List<Detail> details) {
        super();
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return this.details.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    public Detail getDetail(int position) {
        return this.details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Always at least one integer digit and exactly two decimals: "12.5" formats as "12.50",
        // "0" as "0.00".
        final DecimalFormat priceFormat = new DecimalFormat("#####0.00");

        DetailViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.deal_shopping_item,null);
            holder = new DetailViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);
            holder.name = (TextView) convertView.findViewById(R.id.lblName);
            holder.dealType = (TextView) convertView.findViewById(R.id.lblDealType);
            holder.price = (TextView) convertView.findViewById(R.id.lblPrice);
            holder.amount = (TextView) convertView.findViewById(R.id.lblAmount);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.lblOriginalPrice);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }

        Detail detail = this.details.get(position);
        holder.name.setText(detail.getName());
        // Order types 1 and 2 get their own labels; every other value, including 0, falls to the
        // third.
        if(detail.getOrderType() == 1)
            holder.dealType.setText("类型：色卡");
        else if(detail.getOrderType() == 2)
            holder.dealType.setText("类型：剪样");
        else
            holder.dealType.setText("类型：大货");
        // getDiscount must be a numeric string or Double.valueOf throws; the units text is
        // appended with no separator.
        holder.price.setText(priceFormat.format(Double.valueOf(detail.getDiscount()))+detail.getUnits());
        holder.amount.setText("×" + detail.getAmount());

        // A non-empty rule id shows the original price exactly as given, unformatted; otherwise
        // the view is removed from layout.
        if(!detail.getRuleId().equals("")){
            holder.originalPrice.setVisibility(View.VISIBLE);
            holder.originalPrice.setText(detail.getPrice());
        } else {
            holder.originalPrice.setVisibility(View.GONE);
        }
        // The cover path is resolved at the small image size; Glide center-crops it into the icon
        // and shows the loading drawable until it arrives.
        String url = UrlUtils.resolveUrl(detail.getCover(), AppConstants.IMG_SIZE_SM);

        Glide.with(context).load(Uri.parse(url)).centerCrop().placeholder(R.drawable.common_img_loading).crossFade().into(holder.icon);

        return convertView;
    }

    public static class DetailViewHolder {

        ImageView icon;
        TextView name;
        TextView dealType;
        TextView price;
        TextView originalPrice;
        TextView amount;
    }
}
