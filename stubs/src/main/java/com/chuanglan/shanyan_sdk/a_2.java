// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): OneKeyLoginManager. The carrier one-key
// login service is not available, so every request reports it unavailable and the app offers its other logins.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.c.d_2;
import com.chuanglan.shanyan_sdk.c.e_2;

public class a_2 {
    /** Result code for "service unavailable"; 1000 would be success. */
    public static final int UNAVAILABLE = 1023;
    private static final String UNAVAILABLE_RESULT = "{\"innerDesc\":\"one-key login service unavailable\"}";
    private static final a_2 INSTANCE = new a_2();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private com.chuanglan.shanyan_sdk.d.a_2 uiConfig;

    /** getInstance */
    public static a_2 a() {
        return INSTANCE;
    }

    /** getPhoneInfo: reports the service unavailable. */
    public void a(final com.chuanglan.shanyan_sdk.c.a_2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(UNAVAILABLE, UNAVAILABLE_RESULT);
            }
        });
    }

    /** setAuthThemeConfig */
    public void a(com.chuanglan.shanyan_sdk.d.a_2 config) {
        uiConfig = config;
    }

    /** openLoginAuth: the login page cannot open, so openListener hears the failure and loginListener nothing. */
    public void a(boolean finishOnReturn, final e_2 openListener, d_2 loginListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                openListener.a(UNAVAILABLE, UNAVAILABLE_RESULT);
            }
        });
    }

    /** finishAuthActivity: no login page is open. */
    public void d() {
    }
}
