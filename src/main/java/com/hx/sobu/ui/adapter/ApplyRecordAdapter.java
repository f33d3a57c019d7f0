/*
 * Shows apply records in a list, one row per Datum. Each row shows the title, image and type label
 * of the record's first detail entry, the total price and the apply time. BaseListAdapter calls
 * createHolder and initHolder to build an ApplyRecordHolder and look up its three extra TextViews
 * once. bindView then fills those views from the Datum at each position.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.ordersellresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class ApplyRecordAdapter extends BaseListAdapter {
    public ApplyRecordAdapter(Context context, List<Datum> dataList) {
        super(context, dataList);
    }

    @Override
    protected BaseHolder createHolder() {
        return new ApplyRecordHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_record_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        ApplyRecordHolder recordHolder= (ApplyRecordHolder) holder;
        Datum item= (Datum) getItem(position);
        // When detail is null, only the time line below is written, and the title, price, image
        // and type are not touched. Only element 0 of the detail list is ever read.
        if(item.getDetail()!=null){
            holder.nameText.setText(item.getDetail().get(0).getTitle());
            recordHolder.priceText.setText("合计：￥"+item.getPrice());
            ImageLoader.load(getContext(),
                    holder.icon,
                    Uri.parse(UrlUtils.resolveUrl(
                            item.getDetail().get(0).getPic(),
                            AppConstants.THUMB_SIZE)),
                    R.drawable.common_img_loading,R.drawable.common_img_noimage);
            // Types 1 and 4 share one label. A type outside 1 to 4 matches no case, so typeText is
            // not set by this switch.
            switch(item.getDetail().get(0).getType()){
                case 1:
                case 4:
                    recordHolder.typeText.setText("类型：剪样");
                    break;
                case 2:
                    recordHolder.typeText.setText("类型：大货");
                    break;
                case 3:
                    recordHolder.typeText.setText("类型：色卡");
                    break;
            }

        }
        // The add time is formatted down to seconds and is written whether or not detail is
        // present.
        recordHolder.timeText.setText("申请时间："+TimeUtils.formatDateTimeSecond(item.getAddTime()));
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        // nameText and icon, used in bindView, are never assigned in this class, so the super call
        // comes before the lookups below.
        super.initHolder(holder, convertView);
        ApplyRecordHolder recordHolder= (ApplyRecordHolder) holder;
        recordHolder.typeText= (TextView) convertView.findViewById(R.id.lblType);
        recordHolder.timeText= (TextView) convertView.findViewById(R.id.lblDatetime);
        recordHolder.priceText=(TextView) convertView.findViewById(R.id.lblPrice);
    }


    /**
     * Adds the type, time and price views to the fields of the base holder.
     */
    private class ApplyRecordHolder extends BaseHolder{
        public TextView typeText,timeText,priceText;
    }
}
