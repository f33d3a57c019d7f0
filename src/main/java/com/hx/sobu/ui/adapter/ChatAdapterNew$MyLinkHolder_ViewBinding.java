/*
 * Adds the send-status icon and read-receipt label to the link binding. Construction and unbind
 * both go through the base and link steps before touching these two fields.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$MyLinkHolder_ViewBinding<T extends ChatAdapterNew.MyLinkHolder> extends ChatAdapterNew$LinkHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$MyLinkHolder_ViewBinding(T t, View source) {
        // The link binding requires its full set of purchase, product and recommendation ids in
        // this layout as well.
        super(t, source);

        t.mImgSendStatus = Utils.findRequiredViewAsType(source, R.id.imgSendStatus, "field 'mImgSendStatus'", ImageView.class);
        t.mLblReadReceipt = Utils.findRequiredViewAsType(source, R.id.lblReadReceipt, "field 'mLblReadReceipt'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() clears target. A second unbind throws in the base step and
        // leaves these fields unchanged.
        ChatAdapterNew.MyLinkHolder t = (ChatAdapterNew.MyLinkHolder) this.target;
        super.unbind();

        t.mImgSendStatus = null;
        t.mLblReadReceipt = null;
    }
}
