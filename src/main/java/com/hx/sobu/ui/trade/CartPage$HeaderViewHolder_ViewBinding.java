/*
 * Fills the view fields of a CartPage.HeaderViewHolder from a shop-header row and clears them
 * again on unbind, so the holder gets its views once and lets go of them when released.
 */
package com.hx.sobu.ui.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CartPage$HeaderViewHolder_ViewBinding<T extends CartPage.HeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CartPage$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts the view; ButterKnife throws when the
        // view is missing or of another type, and the quoted field name appears in that error.
        target.mWholeheader = Utils.findRequiredViewAsType(source, R.id.whole_header, "field 'mWholeheader'", LinearLayout.class);
        target.mAgreementCheckbox = Utils.findRequiredViewAsType(source, R.id.agreement_checkbox, "field 'mAgreementCheckbox'", CheckBox.class);
        target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
        target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
        target.mStoreTitle = Utils.findRequiredViewAsType(source, R.id.store_title, "field 'mStoreTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWholeheader = null;
        target.mAgreementCheckbox = null;
        target.mStoreName = null;
        target.mSpace = null;
        target.mContent = null;
        target.mStoreTitle = null;

        this.target = null;
    }
}
