/*
 * Connects an OfferListPage to its layout. Six views are looked up and stored in the page's
 * fields, and the two feedback labels also get debouncing click listeners that forward to the
 * page's onClick. unbind nulls those fields, removes both listeners and clears the target. A
 * second call to unbind throws IllegalStateException.
 */
package com.hx.sobu.ui.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.MyListView;

public class OfferListPage_ViewBinding<T extends OfferListPage> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the two listeners after the target's fields have been nulled.
     */
    private View viewTextFeedBack;
    private View viewTextFeedBackTwo;

    @UiThread
    public OfferListPage_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.lblRemark = Utils.findRequiredViewAsType(source, R.id.lblRemark, "field 'lblRemark'", TextView.class);
        target.lblStatus = Utils.findRequiredViewAsType(source, R.id.lblStatus, "field 'lblStatus'", TextView.class);
        target.lblIsCustomize = Utils.findRequiredViewAsType(source, R.id.lblIsCustomize, "field 'lblIsCustomize'", TextView.class);
        target.lstEmpty = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'lstEmpty'", MyListView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        // Both labels forward to the same onClick, which handles the two ids identically.
        view = Utils.findRequiredView(source, R.id.text_feed_back, "field 'textFeedBack' and method 'onClick'");
        target.textFeedBack = Utils.castView(view, R.id.text_feed_back, "field 'textFeedBack'", TextView.class);
        viewTextFeedBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_feed_back_two, "field 'textFeedBackTwo' and method 'onClick'");
        target.textFeedBackTwo = Utils.castView(view, R.id.text_feed_back_two, "field 'textFeedBackTwo'", TextView.class);
        viewTextFeedBackTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Overrides must call this method so both listeners are removed. Each listener holds the page,
     * so leaving one attached would keep the page reachable.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.imgIcon = null;
        target.lblRemark = null;
        target.lblStatus = null;
        target.lblIsCustomize = null;
        target.lstEmpty = null;
        target.layoutNoData = null;
        target.textFeedBack = null;
        target.textFeedBackTwo = null;

        viewTextFeedBack.setOnClickListener(null);
        viewTextFeedBack = null;
        viewTextFeedBackTwo.setOnClickListener(null);
        viewTextFeedBackTwo = null;

        // A null target marks the binding as spent for the check at the start of this method.
        this.target = null;
    }
}
