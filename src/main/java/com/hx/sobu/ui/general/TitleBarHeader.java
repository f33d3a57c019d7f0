/*
 * Supplies the title bar layout for a shared theme interface. initView binds the back button,
 * title and divider, and, when showMore is set, the unread badge and the more button. initView
 * must run before setTitle, getTitle or refresh, because those use the views it finds. refresh
 * re-reads the unread message count from the session user.
 */
package com.hx.sobu.ui.general;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.hx.sobu.R;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.callback.ShareCallback;
import com.talvetec.circle.theme.TitleBarConfig;

public class TitleBarHeader implements TitleBarConfig {

    private Activity activity;
    private TextView titleView;
    private TextView moreBadge;
    private TextView moreDot;
    private View divider;
    private boolean showMore;
    private ShareCallback shareCallback;

    public TitleBarHeader(boolean showMore, ShareCallback shareCallback) {
        this.showMore = showMore;
        this.shareCallback = shareCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_converter_header_dot;
    }

    @Override
    public void initView(View rootView) {
        // Get activity from context
        Context context = rootView.getContext();
        // Back only finishes when the root view's context is an Activity. Otherwise activity stays
        // null and the tap does nothing.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        TextView backView = (TextView) rootView.findViewById(R.id.iv_back);
        divider = rootView.findViewById(R.id.line);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        if (showMore) {
            RelativeLayout moreLayout = (RelativeLayout) rootView.findViewById(R.id.v_more);
            moreDot = (TextView) rootView.findViewById(R.id.v_more_dot);
            moreBadge = (TextView) rootView.findViewById(R.id.tv_more);

            // The badge shows the unread count as text, e.g. 3 shows "3". A count of zero or less
            // hides it.
            if (AppSession.currentUser.getMsg_red_count() > 0) {
                moreBadge.setText(AppSession.currentUser.getMsg_red_count() + "");
                moreBadge.setVisibility(View.VISIBLE);
            } else {
                moreBadge.setVisibility(View.GONE);
            }

            moreLayout.setVisibility(View.VISIBLE);
            // The listener goes on the dot view, not on the more layout. It opens the corner popup
            // with the share callback and null as the last argument.
            moreDot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CornerNavPopup.showCornerNav(activity, v, shareCallback, null);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // moreBadge is only set when showMore was true, so refresh does nothing for headers
        // without the more button.
        if (moreBadge != null) {
            if (AppSession.currentUser.getMsg_red_count() > 0) {
                moreBadge.setText(AppSession.currentUser.getMsg_red_count() + "");
                moreBadge.setVisibility(View.VISIBLE);
            } else {
                moreBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);

        // The divider under the title shows only while the title is non-empty.
        if (TextUtils.isEmpty(title)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTitle() {
        return titleView.getText().toString();
    }
}
