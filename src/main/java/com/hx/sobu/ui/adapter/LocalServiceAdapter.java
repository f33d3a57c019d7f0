/*
 * Binds LocalServiceMainEntity records to service rows: portrait, busy or idle status icon, name,
 * main product, address, an optional distance in km and a call button. Each call button carries
 * its row position as a tag. The shared onClick resolves that position back to the entity and
 * dials its phone number through ContactUtils.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.LocalServiceMainEntity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.ContactUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class LocalServiceAdapter extends BaseListAdapter implements View.OnClickListener {

    public LocalServiceAdapter(Context context, List<LocalServiceMainEntity> input) {
        super(context, input);
    }

    @Override
    protected BaseHolder createHolder() {
        return new LocalServiceViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loaclservice_item;
    }

    @Override
    protected void bindView(BaseHolder baseHolder, int position) {
        LocalServiceViewHolder holder = (LocalServiceViewHolder) baseHolder;
        LocalServiceMainEntity item = (LocalServiceMainEntity)getItem(position);
        // The same portrait URL, built by UrlUtils.resolveUrl with the portrait size parameter, is
        // loaded into both the base holder's icon and headIcon. register_ico_head is passed for
        // both drawable arguments.
        ImageLoader.loadImage(
            getContext(),
            holder.icon,
            Uri.parse(UrlUtils.resolveUrl(item.getPortrait(),AppConstants.PORTRAIT_SIZE_PARAM)),
            R.drawable.register_ico_head,
            R.drawable.register_ico_head);
        ImageLoader.loadImage(
            getContext(),
            holder.headIcon,
            Uri.parse(UrlUtils.resolveUrl(item.getPortrait(), AppConstants.PORTRAIT_SIZE_PARAM)),
            R.drawable.register_ico_head,
            R.drawable.register_ico_head);

        //设置订单状态图标，大于0为忙，否则为闲
        if(item.getOrderStatus() > 0) {
            holder.statusIcon.setImageResource(R.drawable.serviceitem_icon_busy);
        } else {
            holder.statusIcon.setImageResource(R.drawable.serviceitem_icon_unbusy);
        }
        holder.nameText.setText(item.getName());
        holder.useInfoText.setText(item.getMainProduct());
        holder.locationText.setText(item.getAddress());
        // A null range hides the whole distance block. Otherwise the value is shown with a km
        // suffix, so a range of 3 appears as 3km.
        if(item.getRange() != null) {
            holder.locationView.setVisibility(View.VISIBLE);
            holder.localText.setText(item.getRange() + "km");
        } else {
            holder.locationView.setVisibility(View.GONE);
        }
        // The tag holds the position, and one adapter-wide listener serves every row, so no
        // listener object is created per bind.
        holder.callButton.setTag(position);
        holder.callButton.setOnClickListener(this);
    }

    /**
     * Looks up each view the row binds into. The ids must exist in loaclservice_item, or
     * findViewById returns null and the later setText and setImageResource calls would hit null.
     */
    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        super.initHolder(holder, convertView);
        LocalServiceViewHolder myHolder = (LocalServiceViewHolder) holder;
        myHolder.headIcon = (ImageView)convertView.findViewById(R.id.imgHead);
        myHolder.statusIcon = (ImageView)convertView.findViewById(R.id.imgStatus);
        myHolder.callButton = (TextView)convertView.findViewById(R.id.btnCall);
        myHolder.nameText = (TextView)convertView.findViewById(R.id.lblName);
        myHolder.useInfoText = (TextView)convertView.findViewById(R.id.lblUseInfo);
        myHolder.locationText = (TextView)convertView.findViewById(R.id.lblLoaction);
        myHolder.localText = (TextView)convertView.findViewById(R.id.lblLocal);
        myHolder.locationView = convertView.findViewById(R.id.viewLocation);
    }

    @Override
    public void onClick(View v) {
        // Only the call button is handled. Its tag must be the Integer position set in bindView;
        // that position picks the entity whose phone is passed to ContactUtils.callPhone.
        switch(v.getId()) {
            case R.id.btnCall:
                int position = (Integer) v.getTag();
                ContactUtils.callPhone(getContext(), ((LocalServiceMainEntity) getItem(position)).getPhone());
                break;
        }
    }
    
    /**
     * Holder for the service row views. The nameText declared here is the one filled in initHolder
     * and written by bindView.
     */
    private class LocalServiceViewHolder extends BaseHolder {
        private ImageView headIcon;
        private TextView nameText;
        private TextView useInfoText;
        private TextView locationText;
        private ImageView statusIcon;
        private TextView localText;
        private TextView callButton;
        private View locationView;
    }
}
