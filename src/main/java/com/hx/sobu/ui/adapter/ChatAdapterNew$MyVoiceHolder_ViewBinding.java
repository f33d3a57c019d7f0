/*
 * Adds the send-status icon and read-receipt label to the voice binding. Construction binds base,
 * then voice, then these views, and unbind clears them in the same order.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$MyVoiceHolder_ViewBinding<T extends ChatAdapterNew.MyVoiceHolder> extends ChatAdapterNew$VoiceHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$MyVoiceHolder_ViewBinding(T t, View source) {
        // The voice step requires imgVoice, lblVoiceLength, layoutContent and imgNoReadVoice in
        // this layout before these two are found.
        super(t, source);

        t.mImgSendStatus = Utils.findRequiredViewAsType(source, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        t.mLblReadReceipt = Utils.findRequiredViewAsType(source, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() nulls target at the end of the chain.
        ChatAdapterNew.MyVoiceHolder t = (ChatAdapterNew.MyVoiceHolder) this.target;
        super.unbind();

        t.mImgSendStatus = null;
        t.mLblReadReceipt = null;
    }
}
