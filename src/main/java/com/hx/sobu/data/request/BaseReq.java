/*
 * Holds the Context that a request subclass is built with, and lets the subclass show short toasts
 * from a string resource id or a literal message.
 */
package com.hx.sobu.data.request;

import android.content.Context;
import android.widget.Toast;

public class BaseReq {

    private Context context;

    public BaseReq(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected void showToast(int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
