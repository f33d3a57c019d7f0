/*
 * Lists a shop's orders, each with the buyer's avatar and name, the time the order was taken and a
 * label for its order type. Built on BaseListAdapter: createHolder and initHolder prepare the
 * holder, and bindView fills it per position. The icon and name views come from the base holder,
 * and this class adds only the type and time views.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getshoporderresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * 店铺订单列表
 */
public class StoreOrderAdapter extends BaseListAdapter {
    public StoreOrderAdapter(Context context, List<Datum> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new StoreOrderViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_order_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        StoreOrderViewHolder vh = (StoreOrderViewHolder) holder;
        Datum order = (Datum) getItem(position);

        // The portrait path is resolved to a full URL at AppConstants.IMAGE_SIZE and parsed. The
        // default head drawable serves for both loading and failure.
        String url = UrlUtils.resolveUrl(order.getPortrait(), AppConstants.IMAGE_SIZE);
        Uri uri = Uri.parse(url);
        ImageLoader.loadAvatar(getContext(), holder.icon, uri, R.drawable.register_ico_head, R.drawable.register_ico_head);
        vh.nameText.setText(order.getName());
        // The take time is passed through TimeUtils.formatDate before display.
        vh.timeText.setText(TimeUtils.formatDate(order.getTakeTime()));
        // Types 1 and 4 both show the cut-sample label, 2 shows bulk and 3 shows color card. Any
        // other value leaves typeText from the previous bind.
        switch (order.getType()) {
            case 1:
                vh.typeText.setText("剪样购买");
                break;
            case 2:
                vh.typeText.setText("大货购买");
                break;
            case 3:
                vh.typeText.setText("色卡购买");
                break;
            case 4:
                vh.typeText.setText("剪样购买");
                break;
        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        // The base holder setup runs first. Only typeText and timeText are looked up here.
        super.initHolder(holder, convertView);
        StoreOrderViewHolder vh = (StoreOrderViewHolder) holder;
        vh.typeText = (TextView) convertView.findViewById(R.id.lblOrderType);
        vh.timeText = (TextView) convertView.findViewById(R.id.lblDatetime);
    }

    private class StoreOrderViewHolder extends BaseHolder {
        private TextView typeText;
        private TextView timeText;
    }
}
