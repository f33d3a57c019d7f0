/*
 * Binds the seven annotated views of NewInputNameActivity by id into its package-visible fields
 * when the activity calls ButterKnife.bind, and clears them again on unbind. Every lookup is
 * required, so a layout missing one of these ids fails at bind time with the field name in the
 * error message.
 */
package com.hx.sobu.newlogin.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.hx.sobu.newlogin.view.ClearEditNameText;

public class NewInputNameActivity_ViewBinding<T extends NewInputNameActivity> implements Unbinder {
    protected T target;

    @UiThread public NewInputNameActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.etName =
                Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditNameText.class);
        target.etDetailAddress =
                Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'",
                        ClearEditNameText.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.btnArea = Utils.findRequiredViewAsType(source, R.id.btn_area, "field 'btnArea'", LinearLayout.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'card'", ImageView.class);
    }

    /**
     * Sets every bound field to null and then clears target. A second call throws
     * IllegalStateException because target is already null.
     */
    @CallSuper @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDesc = null;
        target.etName = null;
        target.etDetailAddress = null;
        target.tvCommit = null;
        target.tvArea = null;
        target.btnArea = null;
        target.card = null;

        this.target = null;
    }
}
