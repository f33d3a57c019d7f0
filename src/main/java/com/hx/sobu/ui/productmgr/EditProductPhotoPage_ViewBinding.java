/*
 * ButterKnife view binding for EditProductPhotoPage: the constructor finds each bound view by id
 * in the source view and writes it into the page's package-visible field, and unbind sets those
 * fields back to null.
 */
package com.hx.sobu.ui.productmgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class EditProductPhotoPage_ViewBinding<T extends EditProductPhotoPage> implements Unbinder {
    protected T target;

    @UiThread
    public EditProductPhotoPage_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing or has the wrong type, and the quoted field
        // name is used in that error message.
        target.lblCate = Utils.findRequiredViewAsType(source, R.id.lblCate, "field 'lblCate'", TextView.class);
        target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layoutCategory, "field 'layoutCategory'", LinearLayout.class);
        target.mPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_photo_recyclerview, "field 'mPhotoRecyclerView'", RecyclerView.class);
        target.mViewTips = Utils.findRequiredViewAsType(source, R.id.lblTips, "field 'mViewTips'", TextView.class);
        target.lblNext = Utils.findRequiredViewAsType(source, R.id.lblNext, "field 'lblNext'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.lblCate = null;
        target.layoutCategory = null;
        target.mPhotoRecyclerView = null;
        target.mViewTips = null;
        target.lblNext = null;

        this.target = null;
    }
}
