/*
 * Adds the send-status icon and read-receipt label to the text binding, so binding runs base,
 * text, then these two, and unbind clears them in that same order.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$MyTextHolder_ViewBinding<T extends ChatAdapterNew.MyTextHolder> extends ChatAdapterNew$TextHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$MyTextHolder_ViewBinding(T t, View source) {
        // The layout must also hold lblContent, chat_address and view_address_top for the text
        // step to succeed.
        super(t, source);

        t.mImgSendStatus = Utils.findRequiredViewAsType(source, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        t.mLblReadReceipt = Utils.findRequiredViewAsType(source, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), whose base step nulls target.
        ChatAdapterNew.MyTextHolder t = (ChatAdapterNew.MyTextHolder) this.target;
        super.unbind();

        t.mImgSendStatus = null;
        t.mLblReadReceipt = null;
    }
}
