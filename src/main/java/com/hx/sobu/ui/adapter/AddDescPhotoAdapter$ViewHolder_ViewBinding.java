/*
 * Connects the seven view fields of an AddDescPhotoAdapter.ViewHolder to views in its item layout
 * and releases them on unbind. ButterKnife.bind in the holder's constructor builds this object, so
 * every field is non-null once the holder exists. After that, unbind may be called only once.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddDescPhotoAdapter$ViewHolder_ViewBinding<T extends AddDescPhotoAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AddDescPhotoAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Every lookup is required. A missing id, or a view of another type, raises an exception
        // that names the field.
        target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
        target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
        target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", RelativeLayout.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", TextView.class);
        target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means the bindings were already cleared, so a repeated unbind fails at
        // once.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.addImg = null;
        target.progressBar = null;
        target.percent = null;
        target.failLayout = null;
        target.imgLayout = null;
        target.cover = null;
        target.delImg = null;
        // Dropping the holder reference is what marks this binding as cleared for the check above.
        this.target = null;
    }
}
