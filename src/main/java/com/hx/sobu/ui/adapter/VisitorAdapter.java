/*
 * Lists recent visitors to the user's profile, grouped under day headers that read today,
 * yesterday, the day before, or a formatted date. Each row shows the visitor's avatar, name and
 * visit time. Rows flagged as bottom also show a link to the promotion page. One
 * VisitorClickListener class serves both the visitor row and that link, telling them apart by view
 * id. The visitor click routes by the current user's level type.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.sobu.R;
import com.hx.sobu.data.response.uservisitresp.Datum;
import com.hx.sobu.ui.general.BrowseRecordPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromotePage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class VisitorAdapter extends BaseListAdapter {
    private Context context;
    /**
     * Holds the same list reference given to super. The click listener reads visits so that it can
     * range-check a position captured at bind time.
     */
    private List<Datum> visits;

    public VisitorAdapter(Context context, List<Datum> items) {
        super(context, items);
        this.context = context;
        this.visits = items;
    }

    @Override
    protected BaseHolder createHolder() {
        return new VisitorViewHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.visitor_item;
    }

    @Override
    protected void bindView(BaseHolder holder, final int position) {
        VisitorViewHolder viewHolder = (VisitorViewHolder) holder;

        Datum item = (Datum) getItem(position);
        ImageLoader.loadAvatar(getContext(), viewHolder.icon,
                Uri.parse(UrlUtils.resolveUrl(item.getPortrait(), AppConstants.IMAGE_SUFFIX)),
                R.drawable.register_ico_head, R.drawable.register_ico_head);
        viewHolder.nameText.setText(item.getName());
        // icon and nameText are inherited from BaseHolder, since VisitorViewHolder does not
        // declare them.
        viewHolder.datetimeText.setText(TimeUtils.formatHourMinute(item.getVisitTime()));
        if (item.isBottom()){
            viewHolder.promoteView.setVisibility(View.VISIBLE);
            viewHolder.promoteView.setOnClickListener(new VisitorClickListener(position));
        } else {
            viewHolder.promoteView.setVisibility(View.GONE);
        }
        // A header is shown when this item is more days ago than the item before it. preDays
        // starts at -1, so the first row always gets one. For example, if the previous row was 0
        // days ago and this one is 1, the header shows yesterday's label. If both are 1, no header
        // is shown. This grouping expects the list ordered newest first.
        int days = TimeUtils.getDaysAgo(item.getVisitTime());
        int preDays = -1;
        if (position > 0) {
            Datum preItem = (Datum) getItem(position - 1);
            preDays = TimeUtils.getDaysAgo(preItem.getVisitTime());
        }

        // Days 0, 1 and 2 get fixed labels. Any larger count falls to TimeUtils.formatDayRelative.
        if (days > preDays) {
            if (days == 0) {
                viewHolder.dayText.setText("今天");
            } else if (days == 1) {
                viewHolder.dayText.setText("昨天");
            } else if (days == 2) {
                viewHolder.dayText.setText("前天");
            } else {
                viewHolder.dayText.setText(TimeUtils.formatDayRelative(item.getVisitTime()));
            }
            viewHolder.dayText.setVisibility(View.VISIBLE);
            viewHolder.topView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dayText.setVisibility(View.GONE);
            viewHolder.topView.setVisibility(View.GONE);
        }
        // A new listener is created on every bind, so the position it holds always matches this
        // bind.
        viewHolder.visitorView.setOnClickListener(new VisitorClickListener(position));
    }

    @Override
    protected void initHolder(BaseHolder holder, View view) {
        super.initHolder(holder, view);

        VisitorViewHolder viewHolder = (VisitorViewHolder) holder;
        viewHolder.dayText = (TextView) view.findViewById(R.id.lblDay);
        viewHolder.datetimeText = (TextView) view.findViewById(R.id.lblDatetime);
        viewHolder.visitorView = view.findViewById(R.id.viewVisitor);
        viewHolder.topView = view.findViewById(R.id.view_top);
        viewHolder.promoteView = view.findViewById(R.id.text_go_promote);
    }

    private class VisitorViewHolder extends BaseHolder {
        public TextView dayText;
        public TextView datetimeText;
        public View visitorView;
        public View topView;
        public View promoteView;
    }

    /**
     * Distinguishes its two sources by view id. One instance handles visitorView and another, when
     * present, handles promoteView.
     */
    class VisitorClickListener implements View.OnClickListener {

        private int position;

        public VisitorClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // This event is logged for every click, including clicks on the promote link.
            EventTracker.trackEvent(context, "RecentVisitor",
                    "InfoDetail");
            if (view.getId() == R.id.viewVisitor) {
                // The size check guards against the list shrinking after the row was bound. In
                // that case a "record does not exist" toast is shown.
                if (visits != null && visits.size() > position) {
                    // Users with level type 1 open the visitor's profile with the isVisit flag.
                    // Everyone else opens a browse record keyed by visitor id, with the visit time
                    // passed under "data".
                    if(AppSession.currentUser.getUserLevelType() == 1) {
                        Intent intent = new Intent(context, UserInfoPage.class);
                        intent.putExtra("uid", visits.get(position)
                                .getUserId());
                        intent.putExtra("isVisit", true);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, BrowseRecordPage.class);
                        intent.putExtra("user_id", visits.get(position)
                                .getUserId());
                        intent.putExtra("data", visits.get(position)
                                .getVisitTime());
                        context.startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "该记录不存在", Toast.LENGTH_SHORT).show();
                }
            } else if(view.getId() == R.id.text_go_promote) {
                Intent intent;
                intent = new Intent(context, ActivitiesToPromotePage.class);
                context.startActivity(intent);
            }
        }
    }

}
