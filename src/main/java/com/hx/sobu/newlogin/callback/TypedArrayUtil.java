/*
 * Reads a string attribute and falls back to defValue when it is missing or empty, since
 * TextUtils.isEmpty treats null and empty alike.
 */
package com.hx.sobu.newlogin.callback;

import android.content.res.TypedArray;
import android.text.TextUtils;

public class TypedArrayUtil {

    public static String getStringOrDefault(TypedArray a, int index, String defValue) {
        String value = a.getString(index);
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return defValue;
        }
    }
}
