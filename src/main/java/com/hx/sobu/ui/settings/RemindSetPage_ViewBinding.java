/*
 * Connects RemindSetPage's view fields to views found by id in the given source view, and routes
 * clicks on the three option rows to the page's onClick. The constructor fills every field and
 * fails if a required view is missing or has the wrong type. unbind reverses this by nulling the
 * fields and removing the three click listeners, and it may run only once.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class RemindSetPage_ViewBinding<T extends RemindSetPage> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the listener set on each clickable row.
     */
    private View timelyView;
    private View timingView;
    private View noView;

    /**
     * Must run on the UI thread; each description string names the field and method in the error
     * thrown for a missing view.
     */
    @UiThread
    public RemindSetPage_ViewBinding(final T target, View source) {
        this.target = target;
        target.textTimely = Utils.findRequiredViewAsType(source, R.id.text_timely, "field 'textTimely'", TextView.class);
        target.textTiming = Utils.findRequiredViewAsType(source, R.id.text_timing, "field 'textTiming'", TextView.class);
        target.textWholeHour = Utils.findRequiredViewAsType(source, R.id.text_whole_hour, "field 'textWholeHour'", TextView.class);
        target.textNo = Utils.findRequiredViewAsType(source, R.id.text_no, "field 'textNo'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_timely, "field 'layoutTimely' and method 'onClick'");
        target.layoutTimely = Utils.castView(view, R.id.layout_timely, "field 'layoutTimely'", LinearLayout.class);
        timelyView = view;
        // Each row gets a DebouncingOnClickListener, which filters rapid repeat clicks before they
        // reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_timing, "field 'layoutTiming' and method 'onClick'");
        target.layoutTiming = Utils.castView(view, R.id.layout_timing, "field 'layoutTiming'", LinearLayout.class);
        timingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutChooseTime = Utils.findRequiredViewAsType(source, R.id.layout_choose_time, "field 'layoutChooseTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_no, "field 'layoutNo' and method 'onClick'");
        target.layoutNo = Utils.castView(view, R.id.layout_no, "field 'layoutNo'", LinearLayout.class);
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gridTime = Utils.findRequiredViewAsType(source, R.id.grid_time, "field 'gridTime'", GridView.class);
        target.imgTimely = Utils.findRequiredViewAsType(source, R.id.img_timely, "field 'imgTimely'", ImageView.class);
        target.imgTiming = Utils.findRequiredViewAsType(source, R.id.img_timing, "field 'imgTiming'", ImageView.class);
        target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.textTimely = null;
        target.textTiming = null;
        target.textWholeHour = null;
        target.textNo = null;
        target.layoutTimely = null;
        target.layoutTiming = null;
        target.layoutChooseTime = null;
        target.layoutNo = null;
        target.gridTime = null;
        target.imgTimely = null;
        target.imgTiming = null;
        target.imgNo = null;

        // Removing the listeners drops their captured reference to the page.
        timelyView.setOnClickListener(null);
        timelyView = null;
        timingView.setOnClickListener(null);
        timingView = null;
        noView.setOnClickListener(null);
        noView = null;

        // Clearing target last is what the check at the start of unbind relies on.
        this.target = null;
    }
}
