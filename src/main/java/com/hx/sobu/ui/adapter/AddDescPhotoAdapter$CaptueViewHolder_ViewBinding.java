/*
 * Connects a CaptueViewHolder's fields to views found in its item layout and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor creates this object.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;

public class AddDescPhotoAdapter$CaptueViewHolder_ViewBinding<T extends AddDescPhotoAdapter.CaptueViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AddDescPhotoAdapter$CaptueViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws when the id is missing or its view has another type. The message
        // names the field.
        target.imgAddPhoto = Utils.findRequiredViewAsType(source, R.id.imgAddPhoto, "field 'imgAddPhoto'", ImageView.class);
        target.delImg = Utils.findRequiredViewAsType(source, R.id.del_img, "field 'delImg'", ImageView.class);
        target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.imgAddPhoto = null;
        target.delImg = null;
        target.photoCount = null;
        // Clearing target makes a second unbind throw instead of running twice.
        this.target = null;
    }
}
