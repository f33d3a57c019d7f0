/*
 * Adds the order message, order type, price and message labels and the chat-order container to the
 * base chat-row binding. It clears those five views on unbind after the base fields.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$OrderHolder_ViewBinding<T extends ChatAdapterNew.OrderHolder> extends ChatAdapterNew$BaseHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$OrderHolder_ViewBinding(T t, View source) {
        // The base binding stores target and binds the date and portrait views before these
        // lookups.
        super(t, source);

        t.mLblOrderMessage = Utils.findRequiredViewAsType(source, R.id.lblOrderMessage, "field 'mLblOrderMessage'", TextView.class);
        t.mLblOrderType = Utils.findRequiredViewAsType(source, R.id.lblOrderType, "field 'mLblOrderType'", TextView.class);
        t.mLblPrice = Utils.findRequiredViewAsType(source, R.id.lblPrice, "field 'mLblPrice'", TextView.class);
        t.mLblMessage = Utils.findRequiredViewAsType(source, R.id.lblMessage, "field 'mLblMessage'", TextView.class);
        // Typed as LinearLayout, so a different view type under layoutChatOrder makes this lookup
        // throw.
        t.mLayoutChatOrder = Utils.findRequiredViewAsType(source, R.id.layoutChatOrder, "field 'mLayoutChatOrder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind(), which throws on a second call and otherwise nulls target.
        ChatAdapterNew.OrderHolder t = (ChatAdapterNew.OrderHolder) this.target;
        super.unbind();

        t.mLblOrderMessage = null;
        t.mLblOrderType = null;
        t.mLblPrice = null;
        t.mLblMessage = null;
        t.mLayoutChatOrder = null;
    }
}
