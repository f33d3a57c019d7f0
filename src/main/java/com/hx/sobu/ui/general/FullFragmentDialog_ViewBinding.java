/*
 * Fills FullFragmentDialog's six view fields from an inflated layout and clears them on unbind;
 * unlike BrowseRecordPage's binding, it attaches no listeners. A missing or wrongly typed view
 * makes construction throw, and a second unbind throws IllegalStateException.
 */
package com.hx.sobu.ui.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.arcmenu.ArcMenu;

public class FullFragmentDialog_ViewBinding<T extends FullFragmentDialog> implements Unbinder {
    protected T target;

    @UiThread
    public FullFragmentDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", ImageView.class);
        target.mArcmenu = Utils.findRequiredViewAsType(source, R.id.id_arcmenu, "field 'mArcmenu'", ArcMenu.class);
        // bgView is taken as a plain View, so no type check is made.
        target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
        target.findTxt = Utils.findRequiredViewAsType(source, R.id.find_txt, "field 'findTxt'", TextView.class);
        target.shalveTxt = Utils.findRequiredViewAsType(source, R.id.shalve_txt, "field 'shalveTxt'", TextView.class);
        target.purchaseTxt = Utils.findRequiredViewAsType(source, R.id.purchase_txt, "field 'purchaseTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.publish = null;
        target.mArcmenu = null;
        target.bgView = null;
        target.findTxt = null;
        target.shalveTxt = null;
        target.purchaseTxt = null;

        // A repeated unbind detects this cleared target and throws.
        this.target = null;
    }
}
