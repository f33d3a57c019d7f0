/*
 * Adds the send-status icon and read-receipt label to the offer binding. Binding runs base, offer,
 * then these. Unbind clears base, offer, then these, all on the same holder captured at the start.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$MyOfferHolder_ViewBinding<T extends ChatAdapterNew.MyOfferHolder>
        extends ChatAdapterNew$OfferHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$MyOfferHolder_ViewBinding(T target, View source) {
        // The offer binding's nine lookups and the base lookups must all succeed before these two
        // run.
        super(target, source);

        target.mImgSendStatus = Utils.findRequiredViewAsType(source, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        target.mLblReadReceipt = Utils.findRequiredViewAsType(source, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind(), which nulls this.target at the end of the chain.
        ChatAdapterNew.MyOfferHolder target = (ChatAdapterNew.MyOfferHolder) this.target;
        super.unbind();

        target.mImgSendStatus = null;
        target.mLblReadReceipt = null;
    }
}
