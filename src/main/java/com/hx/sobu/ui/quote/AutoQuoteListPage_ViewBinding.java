/*
 * Butter Knife binding for AutoQuoteListPage. The constructor looks up the required recycler and
 * tv_add views in source, assigns them to the page's fields and sends debounced tv_add clicks to
 * onViewClicked. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.hx.sobu.ui.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AutoQuoteListPage_ViewBinding<T extends AutoQuoteListPage> implements Unbinder {
    protected T target;

    private View addView;

    @UiThread
    public AutoQuoteListPage_ViewBinding(final T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", AppCompatTextView.class);
        // Kept so unbind can still remove the click listener after the page's tvAdd field is
        // nulled.
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.tvAdd = null;

        addView.setOnClickListener(null);
        addView = null;

        this.target = null;
    }
}
