/*
 * Shows the activities the user has applied to, one row per Data item. Each row shows the activity
 * name, the sign-up deadline, the activity period and a coloured application status. As a
 * BaseListAdapter subclass it supplies the row layout and holder type, caches the row's views in
 * initHolder and fills them in bindView, which reads the holder fields set there. Each bound row
 * gets two click listeners. Each listener logs an event with the row position and the paging
 * numbers, then opens either the activity itself or the user's application for it.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.joinactivityresp.Data;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.soubuactivities.ActivitiesSignDetailPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromoteDetailPage;
import com.hx.sobu.util.EventTracker;

import java.util.List;

public class ActivitiesAdapter extends BaseListAdapter {
    private int pageSize;
    private int pageNo;
    private int total;

    /**
     * pageSize is kept but never read. pageNo and total are passed through to
     * every tracked click.
     */
    public ActivitiesAdapter(Context context, List<Data> items,int pageSize,int pageNo,int total) {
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
        return R.layout.join_activitys_item;
    }

    /**
     * Builds the deadline and period lines by plain string concatenation, so the times appear
     * exactly as the server sends them. A row for an activity running from 09:00 to 18:00 reads
     * "活动时间：09:00 - 18:00".
     */
    @Override
    protected void bindView(BaseHolder holder, final int position) {
        ActivitiesViewHolder viewHolder = (ActivitiesViewHolder) holder;
        final Data data = (Data) getItem(position);
        viewHolder.activeNameText.setText(data.getActiveName());
        viewHolder.endTimeText.setText("报名截至时间："+data.getSignUpEndTime());
        viewHolder.activityTimeText.setText("活动时间："+data.getActiveStartTime()+" - "+data.getActiveEndTime());
        // Only statuses 1, 2 and 3 have a label and colour: review pending in blue, accepted in
        // orange, rejected in red. Any other value sets neither the text nor the colour.
        switch (data.getStatus()) {
            case 1:
                viewHolder.statusText.setText("正在审核中...");
                viewHolder.statusText.setTextColor(getContext().getResources().getColor(R.color.text_blue_FF2FA1DD));
                break;
            case 2:
                viewHolder.statusText.setText("报名申请成功");
                viewHolder.statusText.setTextColor(getContext().getResources().getColor(R.color.orange_text_2));
                break;
            case 3:
                viewHolder.statusText.setText("报名申请失败");
                viewHolder.statusText.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
        }
        // The listeners capture the final position and data of this bind, so each click acts on
        // the item the row showed when it was last bound.
        viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(getContext(), "Active", "Applied_ShowActiveDetail", position, pageNo, total);
                // With jumpType 0, the native promote-detail page opens with getActive_id under
                // "id". With any other jumpType, the item's url opens in WebViewActivity under
                // "url".
                if (data.getJumpType() == 0) {
                    Intent intent = new Intent(getContext(), ActivitiesToPromoteDetailPage.class);
                    intent.putExtra("id", data.getActive_id());
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", data.getUrl());
                    getContext().startActivity(intent);
                }
            }
        });
        // The row click passes getId, not getActive_id, so the sign-up detail page receives the
        // application's id rather than the activity's.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(getContext(), "Active", "Applied_ShowAppliedDetail", position, pageNo, total);
                Intent intent = new Intent(getContext(), ActivitiesSignDetailPage.class);
                intent.putExtra("id",data.getId());
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Calls super first so the base holder is set up, then looks up this layout's views. Each id
     * must exist in join_activitys_item, or bindView fails on a null view.
     */
    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);
        ActivitiesViewHolder viewHolder = (ActivitiesViewHolder) holder;
        viewHolder.activeNameText = (TextView) view.findViewById(R.id.active_name);
        viewHolder.endTimeText = (TextView) view.findViewById(R.id.end_time);
        viewHolder.activityTimeText = (TextView) view.findViewById(R.id.activity_time);
        viewHolder.statusText = (TextView) view.findViewById(R.id.status);
        viewHolder.detailButton = (TextView) view.findViewById(R.id.activity_detail);
        viewHolder.itemLayout = view.findViewById(R.id.layoutItem);
    }

    private class ActivitiesViewHolder extends BaseHolder {

        TextView activeNameText;
        TextView endTimeText;
        TextView statusText;
        TextView activityTimeText;
        TextView detailButton;
        View itemLayout;
    }
}
