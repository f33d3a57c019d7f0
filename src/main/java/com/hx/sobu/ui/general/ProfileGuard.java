package com.hx.sobu.ui.general;

import android.content.Context;
import android.text.TextUtils;

import com.hx.sobu.util.AppSession;

public class ProfileGuard {

    /**
     * Returns true if an access token is present; otherwise calls AppSession.logout2 and returns false.
     */
    public static boolean ensureProfileComplete(Context context) {
        // A null or empty token logs the session out through logout2 and returns false, so callers
        // should abandon their action.
        if (TextUtils.isEmpty(AppSession.getAccessToken())) {
            AppSession.logout2(context);
            return false;
        } else {
            return true;
        }
    }
}
