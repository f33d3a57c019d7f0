/*
 * Builds a title bar from one fixed layout, with a back view that finishes the hosting activity
 * and an action view that a subclass makes. initView adds that action view at the bar's right end
 * and gives it the listener passed to the constructor. ThemeActivity calls initView once, with the
 * view it inflated from getLayoutId. Every setter and getter below reads a view found in initView,
 * so calling them earlier dereferences a null field. refresh does nothing unless a subclass
 * overrides it.
 */
package com.talvetec.circle.theme;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.sobu.R;

/**
 * A title bar with a back button, the title and one action at its right end.
 */
public abstract class TitleBarActionDelegate implements TitleBarConfig {

    /**
     * Kept until initView, where the action view receives it.
     */
    private final View.OnClickListener actionListener;
    private View backView;
    private TextView titleView;
    /**
     * Protected so that a subclass can reach the view it created once initView has run.
     */
    protected View actionView;

    protected TitleBarActionDelegate(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /** The view of the action, made once the bar is shown. */
    protected abstract View createActionView(Context context);

    @Override
    public int getLayoutId() {
        return R.layout.layout_converter_header_dot;
    }

    @Override
    public void initView(View rootView) {
        // Captured as final so the anonymous listener can use it; the back click finishes the page
        // only when the bar's context is an Activity, and otherwise does nothing.
        final Context context = rootView.getContext();
        backView = rootView.findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        actionView = createActionView(context);
        actionView.setOnClickListener(actionListener);
        // 12 dp in pixels: a density of 2.0 gives 24 px on each side, and 1.5 gives 18; the cast
        // truncates any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        actionView.setPadding(padding, 0, padding, 0);
        // The cast needs the inflated root to be a ViewGroup; a RelativeLayout root gets a
        // right-aligned rule, and any other root gets FrameLayout params with END gravity.
        ViewGroup bar = (ViewGroup) rootView;
        if (bar instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bar.addView(actionView, lp);
        } else {
            bar.addView(actionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * GONE gives the action's space back to the layout, whereas setBackVisible uses INVISIBLE, so
     * the back view keeps its space.
     */
    public void setActionVisible(boolean visible) {
        actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The inverse of setActionVisible: true hides the action with GONE.
     */
    public void setActionHidden(boolean hidden) {
        setActionVisible(!hidden);
    }

    public void setActionEnabled(boolean enabled) {
        actionView.setEnabled(enabled);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
