/*
 * Shows visit entries as square thumbnails sized so three fit across the screen after 40 dp of
 * total padding. The label and overlay badge depend on the current user's role. Roles 1 and 5 show
 * the entry's remark, with the purchase_ico_found badge when status is 1. Other roles show the
 * fabric detail, with the off-shelf badge when delete status is 3.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hx.sobu.R;
import com.hx.sobu.data.response.visitinforesp.Datum;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class VisitInfoAdapter extends BaseListAdapter {

    private int itemSize;

    public VisitInfoAdapter(Context context, List<Datum> items) {
        super(context, items);
        float padding = EventTracker.getDensity(context) * 40.0F;
        // Example: a 1080 px screen at density 3.0 gives 120 px of padding and (1080 - 120) / 3 =
        // 320 px per item; the padding is truncated to int before subtracting.
        itemSize = (EventTracker.getScreenWidth(context) - (int) padding) / 3;
    }

    @Override
    protected BaseHolder createHolder() {
        return new VisitInfoViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.visitinfo_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        VisitInfoViewHolder vh = (VisitInfoViewHolder) holder;
        Datum entity = (Datum) getItem(position);
        ImageLoader.loadImage(getContext(), vh.icon, Uri.parse(UrlUtils.resolveUrl(entity.getPic(), AppConstants.THUMBNAIL_SIZE)),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);

        // AppSession.currentUser is read on every bind, so it must be set before the list is
        // shown.
        if (AppSession.currentUser.getRole() == 1 || AppSession.currentUser.getRole() == 5) {
            vh.nameText.setText(entity.getRemark());
            if (entity.getStatus() == 1) {//有资源
                vh.coverImage.setImageResource(R.drawable.purchase_ico_found);
                vh.coverImage.setVisibility(View.VISIBLE);
            } else {
                // Each else branch hides the badge so a recycled row does not keep a badge from an
                // earlier entry.
                vh.coverImage.setVisibility(View.GONE);
            }
        } else {
            vh.nameText.setText(entity.getFabricDetail());
            if (entity.getDelStatus() == 3) {//已下架
                vh.coverImage.setImageResource(R.drawable.visit_ico_getoff);
                vh.coverImage.setVisibility(View.VISIBLE);
            } else {
                vh.coverImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);
        VisitInfoViewHolder vh = (VisitInfoViewHolder) holder;
        vh.coverImage = (ImageView) view.findViewById(R.id.imgCover);

        // The square size is applied once per inflated view because itemSize is fixed at
        // construction; the cast requires layoutIcon's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.findViewById(R.id.layoutIcon)
                .getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        view.findViewById(R.id.layoutIcon).setLayoutParams(params);
    }

    private class VisitInfoViewHolder extends BaseHolder {
        public ImageView coverImage;
    }
}
