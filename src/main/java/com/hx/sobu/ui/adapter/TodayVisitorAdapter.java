/*
 * Lists visitors with their avatar, name and visit time. Tapping a visitor opens their user info
 * page, and rows flagged as bottom also show a promote link that opens the activities page. Both
 * clicks go through VisitorClickListener, which holds the row position and branches on the clicked
 * view's id. It reads the visitor from the list kept by the constructor, not through getItem.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.sobu.R;
import com.hx.sobu.data.response.todayvisitresp.Datum;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromotePage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class TodayVisitorAdapter extends BaseListAdapter {
    /**
     * Kept so the listener can track events and start activities without reaching back into the
     * base adapter.
     */
    private Context context;

    /**
     * The same list reference given to the base adapter; the listener reads visitors by position
     * from it.
     */
    private List<Datum> visitors;

    public TodayVisitorAdapter(Context context, List<Datum> items) {
        super(context, items);
        this.context = context;
        visitors = items;
    }

    @Override
    protected BaseHolder createHolder() {
        return new VisitorHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.today_visitor_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        final VisitorHolder visitorHolder = (VisitorHolder) holder;
        Datum data = (Datum) getItem(position);
        // The top spacer is hidden only for the first row, so the list starts flush and every
        // later row is separated from the one above.
        if (position == 0) {
            visitorHolder.topView.setVisibility(View.GONE);
        } else {
            visitorHolder.topView.setVisibility(View.VISIBLE);
        }
        ImageLoader.displayAvatar(
                getContext(),
                visitorHolder.icon,
                Uri.parse(UrlUtils.resolveUrl(data.getPortrait(), AppConstants.IMAGE_HOST)),
                R.drawable.register_ico_head,
                R.drawable.register_ico_head
        );
        visitorHolder.nameText.setText(data.getName());
        // Only the hour and minute of the visit time are shown.
        visitorHolder.datetimeLabel.setText(TimeUtils.formatHourMinute(data.getVisitTime()));
        // A new listener is created on each bind so that it carries this row's position.
        visitorHolder.visitorView.setOnClickListener(new VisitorClickListener(position));
        if (data.isBottom()) {
            visitorHolder.promoteText.setVisibility(View.VISIBLE);
            // The promote link shares the same listener class; onClick tells it apart from the
            // visitor area by the view id.
            visitorHolder.promoteText.setOnClickListener(new VisitorClickListener(position));
        } else {
            visitorHolder.promoteText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initHolder(BaseHolder vh, View view) {
        // The icon and nameText come from BaseHolder, so the base lookups must run before the
        // visitor-specific ones.
        super.initHolder(vh, view);
        VisitorHolder visitorHolder = (VisitorHolder) vh;
        visitorHolder.dayLabel = (TextView) view.findViewById(R.id.lblDay);
        visitorHolder.datetimeLabel = (TextView) view.findViewById(R.id.lblDatetime);
        visitorHolder.visitorView = view.findViewById(R.id.viewVisitor);
        visitorHolder.topView = view.findViewById(R.id.view_top);
        visitorHolder.promoteText = (TextView) view.findViewById(R.id.text_go_promote);
    }

    private class VisitorHolder extends BaseHolder {
        public TextView dayLabel;
        public TextView datetimeLabel;
        public View visitorView;
        public View topView;
        public TextView promoteText;
    }

    class VisitorClickListener implements View.OnClickListener {
        private int position;

        public VisitorClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The tracking event fires before the branch, so both the visitor click and the
            // promote click record the same event labels.
            EventTracker.track(context, "RecentVisitor", "InfoDetail");
            if (v.getId() == R.id.viewVisitor) {
                // The size check guards against a position that is no longer in the list; in that
                // case a short toast says the record does not exist instead of opening a page.
                if (visitors != null && visitors.size() > position) {
                    Intent userInfoIntent = new Intent(context, UserInfoPage.class);
                    userInfoIntent.putExtra("uid", visitors.get(position).getUserId());
                    // isVisit marks the user page as opened from the visitor list.
                    userInfoIntent.putExtra("isVisit", true);
                    context.startActivity(userInfoIntent);
                } else {
                    Toast.makeText(context, "该记录不存在", Toast.LENGTH_SHORT).show();
                }
            } else if (v.getId() == R.id.text_go_promote) {
                Intent activitiesIntent = new Intent(context, ActivitiesToPromotePage.class);
                context.startActivity(activitiesIntent);
            }
        }
    }
}
