package com.talvetec.common.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * One location client for the whole app. The page in front sets its listener (which replaces the
 * previous page's) and starts a fix; the result goes to that listener.
 */
public class LocationHelper {
    private static LocationHelper instance;

    private final LocationClient client;
    private BDLocationListener listener;

    private LocationHelper(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void setLocationListener(BDLocationListener newListener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
        listener = newListener;
        if (newListener != null) {
            client.registerLocationListener(newListener);
        }
    }

    public void registerListener(BDLocationListener newListener) {
        setLocationListener(newListener);
    }

    public void registerLocationListener(BDLocationListener newListener) {
        setLocationListener(newListener);
    }

    /** Sets the listener and starts a fix for it. */
    public void requestLocation(BDLocationListener newListener) {
        setLocationListener(newListener);
        start();
    }

    public void start() {
        if (client.isStarted()) {
            client.stop();
        }
        client.start();
    }

    public void showPicker() {
        start();
    }

    public void stop() {
        client.stop();
    }

    public void stopLocating() {
        stop();
    }

    /** Stops locating and forgets the page's listener. */
    public void release() {
        stop();
        setLocationListener(null);
    }
}
