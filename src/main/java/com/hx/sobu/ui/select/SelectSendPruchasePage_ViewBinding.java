/*
 * Sets the six view fields of SelectSendPruchasePage to views found by id in a source view, and
 * sets them to null again in unbind. The page can only use those fields after this constructor
 * runs. unbind works once; a second call throws IllegalStateException.
 */
package com.hx.sobu.ui.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class SelectSendPruchasePage_ViewBinding<T extends SelectSendPruchasePage> implements Unbinder {
    protected T target;

    @UiThread
    public SelectSendPruchasePage_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class; the list view comes from id lstEmpty.
        target.listViewPurchase = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'listViewPurchase'", ListView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.lblEmpty = Utils.findRequiredViewAsType(source, R.id.lblEmpty, "field 'lblEmpty'", TextView.class);
        // findRequiredView does no cast here because the field is a plain View.
        target.viewEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'viewEmpty'");
        target.imgLoading = Utils.findRequiredViewAsType(source, R.id.imgLoading, "field 'imgLoading'", ImageView.class);
        target.lblCancel = Utils.findRequiredViewAsType(source, R.id.lblCancel, "field 'lblCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.listViewPurchase = null;
        target.imgEmpty = null;
        target.lblEmpty = null;
        target.viewEmpty = null;
        target.imgLoading = null;
        target.lblCancel = null;

        // Clearing target makes a second unbind hit the check above.
        this.target = null;
    }
}
