/*
 * Holds a weak handle to the page most recently resumed, and hides the soft keyboard for the
 * window a given view belongs to.
 */
package com.talvetec.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;

public class ActivityUtil {
    /**
     * Starts out empty, so get() returns null until onActivityResume is first called.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

    /**
     * Remembers the page in front, held weakly so a finished page can be collected.
     */
    public static void onActivityResume(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips silently when the view is null, because its window token is needed.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
