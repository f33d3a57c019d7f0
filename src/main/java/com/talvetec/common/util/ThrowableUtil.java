/*
 * getStackTraceString prints the throwable into a StringWriter with printStackTrace, which also
 * prints its causes and suppressed exceptions, and returns the text. A null throwable yields an
 * empty string instead of an exception. isEmpty does not touch a Throwable and only defers to
 * TextUtils. Each of the other one-line methods returns exactly what getStackTraceString returns
 * for the same argument.
 */
package com.talvetec.common.util;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a Throwable into the text that error reports carry: its full stack trace, causes included.
 * The callers use many names for the same conversion; each of them ends in getStackTraceString.
 */
public class ThrowableUtil {

    public static String getStackTraceString(Throwable t) {
        // Returning "" lets callers append or log the result without a null check.
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        // Flushing before toString ensures every printed line has reached sw.
        pw.flush();
        return sw.toString();
    }

    /**
     * True for null or zero-length text.
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Like every method below it, returns the full multi-line trace, not a one-line summary.
     */
    public static String describe(Throwable t) { return getStackTraceString(t); }
    public static String getStackTrace(Throwable t) { return getStackTraceString(t); }
    public static String toMessage(Throwable t) { return getStackTraceString(t); }
    public static String toLogString(Throwable t) { return getStackTraceString(t); }
    public static String toErrorString(Throwable t) { return getStackTraceString(t); }
    public static String getErrorMessage(Throwable t) { return getStackTraceString(t); }
    public static String getErrorInfo(Throwable t) { return getStackTraceString(t); }
    public static String toText(Throwable t) { return getStackTraceString(t); }
    public static String format(Throwable t) { return getStackTraceString(t); }
    /**
     * Despite its name, this returns the whole stack trace, not Throwable.getMessage().
     */
    public static String getMessage(Throwable t) { return getStackTraceString(t); }
    public static String stackTraceOf(Throwable t) { return getStackTraceString(t); }
    public static String getErrorText(Throwable t) { return getStackTraceString(t); }
    public static String toErrorInfo(Throwable t) { return getStackTraceString(t); }
    public static String toDisplayString(Throwable t) { return getStackTraceString(t); }
    public static String getThrowableInfo(Throwable t) { return getStackTraceString(t); }
    public static String getStackTraceText(Throwable t) { return getStackTraceString(t); }
    public static String formatThrowable(Throwable t) { return getStackTraceString(t); }
    public static String toErrorMessage(Throwable t) { return getStackTraceString(t); }
    public static String formatStackTrace(Throwable t) { return getStackTraceString(t); }
    public static String getTraceString(Throwable t) { return getStackTraceString(t); }
    public static String getErrorString(Throwable t) { return getStackTraceString(t); }
    public static String toStackTraceString(Throwable t) { return getStackTraceString(t); }
    public static String toStackTrace(Throwable t) { return getStackTraceString(t); }
}
