// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): OneKeyLoginManager. The carrier one-key
// login service is not available, so every request reports it unavailable and the app offers its other logins.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Result code for "service unavailable"; 1000 would be success. */
    public static final int UNAVAILABLE = 1023;
    private static final String UNAVAILABLE_RESULT = "{\"innerDesc\":\"one-key login service unavailable\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig uiConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** Reports the service unavailable. */
    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.getPhoneInfoStatus(UNAVAILABLE, UNAVAILABLE_RESULT);
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        uiConfig = config;
    }

    /** The login page cannot open, so openListener hears the failure and loginListener nothing. */
    public void openLoginAuth(boolean finishOnReturn, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                openListener.getOpenLoginAuthStatus(UNAVAILABLE, UNAVAILABLE_RESULT);
            }
        });
    }

    /** No login page is open. */
    public void finishAuthActivity() {
    }
}
