/*
 * Adds the send-status icon and read-receipt label to the order binding. Construction and unbind
 * both run the base and order steps before handling these two views.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$MyOrderHolder_ViewBinding<T extends ChatAdapterNew.MyOrderHolder>
        extends ChatAdapterNew$OrderHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$MyOrderHolder_ViewBinding(T target, View source) {
        // The order binding's five views and the base views must all exist in this layout, or
        // construction throws before reaching these lines.
        super(target, source);

        target.mImgSendStatus = Utils.findRequiredViewAsType(source, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        target.mLblReadReceipt = Utils.findRequiredViewAsType(source, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind(), which throws on a second call and otherwise nulls target.
        ChatAdapterNew.MyOrderHolder target = (ChatAdapterNew.MyOrderHolder) this.target;
        super.unbind();

        target.mImgSendStatus = null;
        target.mLblReadReceipt = null;
    }
}
