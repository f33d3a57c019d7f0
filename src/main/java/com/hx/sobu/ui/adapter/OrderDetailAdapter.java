/*
 * Shows the lines of an order. Each row gives a product name, a type label with units chosen by
 * orderType, the amount, and a cover image loaded with Glide. A row's views are created once and
 * cached in an OrderDetailHolder stored as the row's tag. They are then refilled on each getView
 * call.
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

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

    Context context;
    List<Detail> details;


    public OrderDetailAdapter(Context context, List<Detail> details) {
        super();
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        // details must be non-null. It is held by reference and read directly on each call.
        return details.size();
    }

    public Detail getDetail(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailHolder orderDetailHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_freight_item, null);
            orderDetailHolder = new OrderDetailHolder();
            orderDetailHolder.iconView = (ImageView) convertView.findViewById(R.id.imgIcon);
            orderDetailHolder.nameView = (TextView) convertView.findViewById(R.id.lblName);
            orderDetailHolder.dealTypeView = (TextView) convertView.findViewById(R.id.lblDealType);
            orderDetailHolder.amountView = (TextView) convertView.findViewById(R.id.lblAmount);

            convertView.setTag(orderDetailHolder);
        } else {
            orderDetailHolder = (OrderDetailHolder) convertView.getTag();
        }

        Detail detail = details.get(position);

        orderDetailHolder.nameView.setText(detail.getName());
        // orderType values 1 and 2 each pick their own label. Every other value, such as 0 or 3,
        // falls to the last label.
        if(detail.getOrderType()==1){
            orderDetailHolder.dealTypeView.setText("类型：色卡；单位："+detail.getUnits());
        }else if(detail.getOrderType()==2){
            orderDetailHolder.dealTypeView.setText("类型：大货；单位："+detail.getUnits());
        }else{
            orderDetailHolder.dealTypeView.setText("类型：剪样；单位："+detail.getUnits());
        }
        // For example, an amount of 3 shows as ×3.
        orderDetailHolder.amountView.setText("×" + detail.getAmount());

        // Glide cancels any earlier load aimed at the same ImageView, so a recycled row does not
        // later show the previous line's cover. The loading drawable stays in place until the
        // image arrives.
        Glide.with(context)
                .load(Uri.parse(UrlUtils.resolveUrl(detail.getCover(), AppConstants.IMAGE_SUFFIX)))
                .centerCrop()
                .placeholder(R.drawable.common_img_loading)
                .crossFade()
                .into(orderDetailHolder.iconView);

        return convertView;
    }

    public static class OrderDetailHolder {

        ImageView iconView;

        TextView dealTypeView;

        TextView nameView;
        TextView amountView;
    }
}
