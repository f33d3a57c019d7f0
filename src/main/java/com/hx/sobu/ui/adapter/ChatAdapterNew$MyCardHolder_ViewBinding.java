/*
 * Adds the send-status icon and read-receipt label to the card binding. This gives a three-step
 * chain: base views, card views, then these two.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$MyCardHolder_ViewBinding<T extends ChatAdapterNew.MyCardHolder> extends ChatAdapterNew$CardHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$MyCardHolder_ViewBinding(T t, View source) {
        // The base and card bindings run first, so this layout needs their ids plus imgSendStatus
        // and lblReadReceipt.
        super(t, source);

        t.mImgSendStatus = Utils.findRequiredViewAsType(source, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        t.mLblReadReceipt = Utils.findRequiredViewAsType(source, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read first because the chain of super.unbind() calls ends by nulling target.
        ChatAdapterNew.MyCardHolder t = (ChatAdapterNew.MyCardHolder) this.target;
        super.unbind();

        t.mImgSendStatus = null;
        t.mLblReadReceipt = null;
    }
}
