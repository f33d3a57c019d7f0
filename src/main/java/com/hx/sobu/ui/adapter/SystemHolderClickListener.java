/*
 * Click listener bound to a Context that forwards every click, with the clicked view, to
 * ChatAdapterNew.SystemHolder.onTipClick. Instances come only from the static factories because
 * the constructor is private.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;

final class SystemHolderClickListener implements View.OnClickListener {
    private final Context context;

    private SystemHolderClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener newInstance(Context context) {
        return new SystemHolderClickListener(context);
    }

    private static View.OnClickListener createListener(Context context) {
        return new SystemHolderClickListener(context);
    }

    @Override
    public void onClick(View v) {

        ChatAdapterNew.SystemHolder.onTipClick(context, v);

    }
}
