/*
 * ButterKnife binding for CommendUserListPage. The constructor looks up the list view and the
 * datetime label in the given root view and assigns them to the target's fields. unbind clears
 * those fields and the target reference.
 */
package com.hx.sobu.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CommendUserListPage_ViewBinding<T extends CommendUserListPage> implements Unbinder {
    protected T target;

    @UiThread
    public CommendUserListPage_ViewBinding(T target, View view) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted field name is used in that error.
        target.mListView = Utils.findRequiredViewAsType(view, R.id.lstEmpty, "field 'mListView'", ListView.class);
        target.mLblDatetime = Utils.findRequiredViewAsType(view, R.id.lblDatetime, "field 'mLblDatetime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mListView = null;
        target.mLblDatetime = null;

        this.target = null;
    }
}
