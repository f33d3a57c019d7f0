// Stand-in for the Getui push SDK (com.igexin.sdk): the service the app names in PushManager.initialize for the
// SDK's connection. No push service is reachable, so it does nothing and binds to nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
