/*
 * Adds the bubble image view and the photo frame to the base chat-row binding for image messages,
 * and clears them again on unbind.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.BubbleImageView;

public class ChatAdapterNew$ImageHolder_ViewBinding<T extends ChatAdapterNew.ImageHolder> extends ChatAdapterNew$BaseHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$ImageHolder_ViewBinding(T t, View source) {
        super(t, source);
        // Throws if imgIcon is missing or is not a BubbleImageView.
        t.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", BubbleImageView.class);
        t.fraPhoto = Utils.findRequiredViewAsType(source, R.id.fra_photo, "field 'fraPhoto'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() sets target to null.
        ChatAdapterNew.ImageHolder t = (ChatAdapterNew.ImageHolder) this.target;
        super.unbind();

        t.mImgIcon = null;
        t.fraPhoto = null;
    }
}
