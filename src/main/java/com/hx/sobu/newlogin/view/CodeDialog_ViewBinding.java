/*
 * ButterKnife binding that fills the six annotated view fields of CodeDialog from a root view and
 * nulls them again on unbind, so the dialog's view references live only between bind and unbind.
 */
package com.hx.sobu.newlogin.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class CodeDialog_ViewBinding<T extends CodeDialog> implements Unbinder {
    protected T target;

    @UiThread
    public CodeDialog_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so the
        // layout must hold all six views with these types.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.vBack = Utils.findRequiredViewAsType(source, R.id.v_back, "field 'vBack'", FrameLayout.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.vCode = Utils.findRequiredViewAsType(source, R.id.v_code, "field 'vCode'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMsg = null;
        target.vBack = null;
        target.et = null;
        target.iv = null;
        target.vCode = null;
        target.tvDesc = null;

        // Clearing target lets a second unbind be detected and drops the reference to the dialog.
        this.target = null;
    }
}
