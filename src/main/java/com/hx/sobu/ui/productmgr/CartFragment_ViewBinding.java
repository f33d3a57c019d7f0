/*
 * Connects a CartFragment to its inflated view. The constructor looks up each bound id in the
 * source view, stores it in the matching field and puts a click listener on the confirm view;
 * unbind later clears all of it. The target and the confirm view are kept in fields only so unbind
 * can reach them.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
    protected T target;

    private View editBottomView;

    @UiThread
    public CartFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, so a layout without one of these views fails at bind time.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.types = Utils.findRequiredViewAsType(source, R.id.types, "field 'types'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edit_bottom, "field 'editBottom' and method 'onViewClicked'");
        target.editBottom = Utils.castView(view, R.id.edit_bottom, "field 'editBottom'", TextView.class);
        editBottomView = view;
        // The debouncing listener drops a click that arrives right after another, then forwards to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target also serves as the bound flag; once unbind has nulled it, a second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.price = null;
        target.title = null;
        target.types = null;
        target.radioGroup = null;
        target.editBottom = null;
        target.stock = null;

        // Removing the listener drops its reference to the fragment along with the view.
        editBottomView.setOnClickListener(null);
        editBottomView = null;

        this.target = null;
    }

}
