/*
 * Binds HistoryNoAdoptOfferPage's single list view by id and clears it again on unbind. A second
 * unbind throws IllegalStateException because target was nulled by the first.
 */
package com.hx.sobu.ui.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class HistoryNoAdoptOfferPage_ViewBinding<T extends HistoryNoAdoptOfferPage> implements Unbinder {
    protected T target;

    @UiThread
    public HistoryNoAdoptOfferPage_ViewBinding(T target, View source) {
        this.target = target;

        target.lstEmpty = Utils.findRequiredViewAsType(source, R.id.lstEmpty, "field 'lstEmpty'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lstEmpty = null;

        this.target = null;
    }
}
