/*
 * Shows fund-detail CapitalSubsidiaryEntity records as capital_subsidiary_list_item rows, each
 * with an icon, a title, a type, a formatted time, a status and a signed, coloured price.
 * createHolder supplies the holder, initHolder looks up its views, and bindView fills them from
 * the item at the position. The price sign and colour come from the item's trade type.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.CapitalSubsidiaryEntity;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * 资金明细
 */

public class CapitalSubsidiaryListAdapter extends BaseListAdapter {


    public CapitalSubsidiaryListAdapter(Context context, List<CapitalSubsidiaryEntity> items) {
        super(context, items);
    }

    @Override
    protected BaseHolder createHolder() {
        return new CapitalSubsidiaryListViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.capital_subsidiary_list_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        CapitalSubsidiaryListViewHolder viewHolder = (CapitalSubsidiaryListViewHolder) holder;
        CapitalSubsidiaryEntity item = (CapitalSubsidiaryEntity)getItem(position);

        // The icon URL is turned into a thumbnail URI at AppConstants.THUMB_IMAGE_SIZE, with
        // loading and no-image placeholders.
        ImageLoader.loadIcon(getContext(), viewHolder.itemIcon, UrlUtils.toUri(item.getPic(),AppConstants.THUMB_IMAGE_SIZE),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        viewHolder.title.setText(item.getTitle());
        viewHolder.type.setText(item.getRe_type());
        // add_time is formatted by TimeUtils.formatSmartTimeWithSeconds rather than shown raw.
        viewHolder.time.setText(TimeUtils.formatSmartTimeWithSeconds(item.getAdd_time()));
        viewHolder.dealType.setText(item.getStatus());

        // Trade type 0 shows the price as given in dark text, and 1 prefixes "-" in dark text. Any
        // other value prefixes "+" in orange, so a price "25.00" shows as "-25.00" for type 1 and
        // "+25.00" for type 2. Colour is set in every branch, so recycled rows do not keep the
        // previous row's colour.
        if (item.getTrade_type() == 0){
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            viewHolder.price.setText(item.getPrice());
        }else if (item.getTrade_type() == 1){
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            viewHolder.price.setText("-" + item.getPrice());
        }else{
            viewHolder.price.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
            viewHolder.price.setText("+" + item.getPrice());
        }


    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        CapitalSubsidiaryListViewHolder viewHolder = (CapitalSubsidiaryListViewHolder) holder;
        // Each lookup casts to the view type the layout is expected to hold for that id.
        viewHolder.title = (TextView)convertView.findViewById(R.id.text_title);
        viewHolder.itemIcon = (ImageView)convertView.findViewById(R.id.imgIcon);
        viewHolder.type = (TextView)convertView.findViewById(R.id.text_type);
        viewHolder.price = (TextView)convertView.findViewById(R.id.text_price);
        viewHolder.time = (TextView)convertView.findViewById(R.id.text_time);
        viewHolder.dealType = (TextView)convertView.findViewById(R.id.text_deal_type);
    }

    private class CapitalSubsidiaryListViewHolder extends BaseHolder{
        ImageView itemIcon;
        TextView title;
        TextView type;
        TextView time;
        TextView dealType;
        TextView price;


    }
}
