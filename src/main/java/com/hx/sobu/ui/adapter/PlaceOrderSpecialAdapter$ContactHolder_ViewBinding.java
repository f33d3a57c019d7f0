/*
 * Wires a ContactHolder's fields to the views of one inflated contact row and later releases them.
 * The constructor looks up each of the seven views by resource id in the row's view tree. unbind
 * nulls them again and may run only once per binding; after it, the holder's view fields are null.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class PlaceOrderSpecialAdapter$ContactHolder_ViewBinding<T extends PlaceOrderSpecialAdapter.ContactHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PlaceOrderSpecialAdapter$ContactHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // or the view has another type, so the row layout must contain all seven ids with matching
        // view classes.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_lv_item_head, "field 'avatar'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
        target.clickArea = Utils.findRequiredViewAsType(source, R.id.click_area, "field 'clickArea'", LinearLayout.class);
        target.avatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'avatarText'", TextView.class);
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatar = null;
        target.nickname = null;
        target.role = null;
        target.clickArea = null;
        target.avatarText = null;
        target.viewBottom = null;
        target.viewTop = null;

        this.target = null;
    }
}
