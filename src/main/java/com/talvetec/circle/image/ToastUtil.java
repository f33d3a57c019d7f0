/*
 * Shows a short toast through the application context, and does nothing when the context is null
 * or the message is null or empty.
 */
package com.talvetec.circle.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void showShort(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
