/*
 * Shows wanted-item records as rows of the fav_item layout through BaseListAdapter. The
 * constructor loads one voice drawable and fixes its bounds. initHolder stores the status label,
 * the address label and the found icon, and hides the layout's price label. bindView loads the
 * picture, shows the remark, and derives the status text and found icon from status 0 versus any
 * other value. It also puts the voice drawable left of the remark when the record has a non-empty
 * voice value.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.favlistresp.Datum;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class WantedAdapter extends BaseListAdapter<Datum> {
    /**
     * A single drawable instance shared by every row that has a voice value.
     */
    private Drawable voiceIcon;
    private Context context3;


    public WantedAdapter(Context context, List<Datum> items) {
        super(context, items);
        voiceIcon = context.getResources().getDrawable(R.drawable.common_ico_voice);
        // Bounds are set once to the drawable's minimum width and height, so rows reuse it without
        // measuring again.
        voiceIcon.setBounds(0, 0, voiceIcon.getMinimumWidth(), voiceIcon.getMinimumHeight());
        context3=context;
    }

    @Override
    protected BaseHolder createHolder() {
        return new WantedViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fav_item;
    }

    @Override
    protected void bindView(BaseHolder h, int position) {
        WantedViewHolder holder = (WantedViewHolder)h;

        Datum item = getItem(position);

        ImageLoader.loadImage(getContext(), h.icon, Uri.parse(UrlUtils.resolveUrl(item.getPic(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        h.nameText.setText(item.getRemark());
        // Status 0 shows the searching text (状态：寻找中); any other value shows the found text
        // (状态：已找到).
        if (Integer.valueOf(item.getStatus())==0) {
            holder.statusLabel.setText("状态：寻找中");
        }else{
            holder.statusLabel.setText("状态：已找到");
        }
        // The same test drives the found icon, hidden for status 0 and visible otherwise, so text
        // and icon always agree.
        if (Integer.valueOf(item.getStatus())==0) {
            holder.foundIcon.setVisibility(View.GONE);
        }else{
            holder.foundIcon.setVisibility(View.VISIBLE);
        }

        holder.addressLabel.setText(item.getCity());
        // A null or empty voice value clears the compound drawables, so a recycled row does not
        // keep a voice icon from another record.
        if (item.getVoice() != null && item.getVoice().length() > 0)
            h.nameText.setCompoundDrawablesWithIntrinsicBounds(voiceIcon, null, null, null);
        else
            h.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    protected void initHolder(BaseHolder h, View view) {
        super.initHolder(h, view);
        WantedViewHolder holder = (WantedViewHolder)h;

        holder.statusLabel = (TextView) view.findViewById(R.id.lblStatus);
        holder.addressLabel = (TextView) view.findViewById(R.id.lblAddress);
        holder.foundIcon = view.findViewById(R.id.imgHasFound);
        // The price label is hidden once per holder, and bindView never makes it visible again.
        view.findViewById(R.id.lblPrice).setVisibility(View.GONE);
    }

    private class WantedViewHolder extends BaseHolder {
        private TextView statusLabel;
        private TextView addressLabel;
        private View foundIcon;
    }
}
