// Stand-in for the Getui push SDK (com.igexin.sdk): records the app's push services; no push service is reachable,
// so no client id is ever issued.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> pushService;
    private Class<?> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        pushService = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
        intentService = userIntentServiceClass;
    }
}
