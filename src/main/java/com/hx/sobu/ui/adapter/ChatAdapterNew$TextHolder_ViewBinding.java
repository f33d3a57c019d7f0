/*
 * Adds the text content label, an address label and the view above the address to the base
 * chat-row binding, and clears them on unbind.
 */
package com.hx.sobu.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hx.sobu.R;

public class ChatAdapterNew$TextHolder_ViewBinding<T extends ChatAdapterNew.TextHolder> extends ChatAdapterNew$BaseHolder_ViewBinding<T> {
    @UiThread
    public ChatAdapterNew$TextHolder_ViewBinding(T t, View source) {
        // Base views are bound first, so this layout needs lblDatetime and imgPortrait too.
        super(t, source);

        t.mLblContent = Utils.findRequiredViewAsType(source, R.id.lblContent, "field 'mLblContent'", TextView.class);
        t.chatAddress = Utils.findRequiredViewAsType(source, R.id.chat_address, "field 'chatAddress'", TextView.class);
        // Bound as a plain View without a cast.
        t.viewAddressTop = Utils.findRequiredView(source, R.id.view_address_top, "field 'viewAddressTop'");
    }

    @Override
    public void unbind() {
        // Must come before super.unbind(), which nulls target.
        ChatAdapterNew.TextHolder t = (ChatAdapterNew.TextHolder) this.target;
        super.unbind();

        t.mLblContent = null;
        t.chatAddress = null;
        t.viewAddressTop = null;
    }
}
