/*
 * Builds a three-column grid of purchase requests from BaseListAdapter. The constructor derives a
 * gap and a square cell size from screen density and width. initHolder wraps each cell's icon
 * layout in fresh LinearLayout params with that size and a gap on every side. bindView shows the
 * remark, picks a status icon and loads the picture thumbnail.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getuserpurchasemore.Datum;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class PurchaseGridAdapter extends BaseListAdapter<Datum> {

    private int itemSize;
    private int gap;

    public PurchaseGridAdapter(Context context, List<Datum> items) {
        super(context, items);
        // The gap is five times the density value, truncated to an int; at density 3.0 it is 15
        // pixels.
        gap = (int) (EventTracker.getDensity(context)*5);
        int width=EventTracker.getScreenWidth(context);
        // Three cells each take a gap on the left and right, six gaps in all; at width 1080 and
        // gap 15 this is (1080 - 90) / 3 = 330, and 3 × (330 + 30) fills the 1080 exactly.
        itemSize = (width-gap*6)/3;
    }

    @Override
    protected BaseHolder createHolder() {
        return new PurchaseGridViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchase_grid_item;
    }

    @Override
    protected void bindView(BaseHolder h, int position) {
        PurchaseGridViewHolder holder = (PurchaseGridViewHolder)h;

        Datum item = getItem(position);
        h.nameText.setText(item.getRemark());
        // Status 1, 2 and 3 each pick their own icon; any other value hides it, and every branch
        // sets visibility so recycled cells do not keep an old icon.
        if(item.getStatus()==1) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.purchase_ico_is_found);
        } else if (item.getStatus()==2) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.purchase_ico_light);
        } else if (item.getStatus()==3) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setImageResource(R.drawable.purchase_ico_over_valid);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
        // Unlike the other adapters here, the image comes from getPic rather than a cover field.
        ImageLoader.loadImage(getContext(), h.icon, Uri.parse(UrlUtils.resolveUrl(item.getPic(), AppConstants.THUMBNAIL_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
    }

    @Override
    protected void initHolder(BaseHolder h, View view) {
        super.initHolder(h, view);
        PurchaseGridViewHolder holder = (PurchaseGridViewHolder)h;
        holder.statusIcon = (ImageView)view.findViewById(R.id.imgHasFound);
        // New params are built per holder rather than changing the inflated ones, so any params
        // the layout gave layoutIcon are replaced.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        params.setMargins(gap, gap, gap, gap);
        view.findViewById(R.id.layoutIcon).setLayoutParams(params);
    }

    private class PurchaseGridViewHolder extends BaseHolder {
        public ImageView statusIcon;
    }
}
