package com.talvetec.common.util;

import android.util.Log;

/**
 * Debug logging under one tag. debug, log, d and print write the same debug line; error writes the
 * throwable with its stack trace.
 */
public class LogUtil {
    private static final String TAG = "Sobu";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) { debug(msg); }
    public static void d(String msg) { debug(msg); }
    public static void print(String msg) { debug(msg); }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
