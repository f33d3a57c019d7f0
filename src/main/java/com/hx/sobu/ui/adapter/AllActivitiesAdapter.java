/*
 * Shows each activity as a list row with its name, signup time window and index image, and opens a
 * detail screen when the row is tapped. BaseListAdapter drives the row cycle: createHolder
 * supplies the holder, getLayoutId the row layout, initHolder looks up the row views once per
 * holder, and bindView fills them for each position. A tap first records a tracking event with the
 * row position, page number and total. It then starts either the native detail page or a web view,
 * depending on the item's jump type.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.allactivityresp.Datum;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

/**
 * 全部活动列表
 */
public class AllActivitiesAdapter extends BaseListAdapter {
    private int pageSize;
    private int pageNo;
    private int total;

    /**
     * pageNo and total are sent with every detail click event, together with the row position.
     */
    public AllActivitiesAdapter(Context context, List<Datum> items, int pageSize, int pageNo, int total) {
        super(context, items);
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.total = total;
    }

    @Override
    protected BaseHolder createHolder() {
        return new ActivitiesViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_activitys_item;
    }

    @Override
    protected void bindView(BaseHolder holder, final int position) {
        ActivitiesViewHolder vh = (ActivitiesViewHolder) holder;
        final Datum datum = (Datum) getItem(position);

        // Active status 1 shows both the end label and the lower half, and any other value hides
        // both. Each branch sets both views, so a row never keeps the visibility from an earlier
        // bind.
        if (datum.getActive_status() == 1) {
            vh.endText.setVisibility(View.VISIBLE);
            vh.bottomHalf.setVisibility(View.VISIBLE);
        } else {
            vh.endText.setVisibility(View.GONE);
            vh.bottomHalf.setVisibility(View.GONE);
        }
        vh.activeNameText.setText(datum.getActiveName());
        // The start and end values are inserted exactly as the getters return them, for example
        // start "A" and end "B" give the label followed by "A - B".
        vh.timeText.setText("报名时间：" + datum.getStartTime() + " - " + datum.getEndTime());
        // The stored image path is resolved to a full URL at AppConstants.IMAGE_SIZE before
        // parsing. The two drawables are shown while loading and on failure.
        ImageLoader.loadIndexImage(getContext(), vh.indexImage, Uri.parse(UrlUtils.resolveUrl(datum
                .getIndexImg(), AppConstants.IMAGE_SIZE)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        // A new listener replaces the old one on every bind, and it captures this bind's position
        // and datum, so a tap always acts on the item last bound to the row.
        vh.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(getContext(), "Active", "All_ShowActiveDetail", position, pageNo, total);

                // Jump type 0 opens the native detail page with the item id under "id". Any other
                // value opens WebViewActivity with the item's url under "url".
                if(datum.getJumpType() == 0){
                    Intent intent = new Intent(getContext(), ActivitiesToPromoteDetailPage.class);
                    intent.putExtra("id", datum.getId());
                    getContext().startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", datum.getUrl());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initHolder(BaseHolder holder, View convertView) {
        // The base holder setup runs before the six row views below are looked up and cached on
        // the holder.
        super.initHolder(holder, convertView);
        ActivitiesViewHolder vh = (ActivitiesViewHolder) holder;
        vh.indexImage = (ImageView) convertView.findViewById(R.id.index_img);
        vh.activeNameText = (TextView) convertView.findViewById(R.id.active_name);
        vh.timeText = (TextView) convertView.findViewById(R.id.text_time);
        vh.detailLayout = convertView.findViewById(R.id.layoutBig);
        vh.endText = (TextView) convertView.findViewById(R.id.text_end);
        vh.bottomHalf = convertView.findViewById(R.id.view_bottom_half);
    }

    private class ActivitiesViewHolder extends BaseHolder {
        ImageView indexImage;
        TextView activeNameText;
        TextView timeText;
        View detailLayout;
        TextView endText;
        View bottomHalf;
    }
}
