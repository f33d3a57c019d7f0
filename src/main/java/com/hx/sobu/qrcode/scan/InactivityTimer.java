/*
 * Vibrates for 200 ms on each playFeedback call, but only if the VIBRATE permission was granted
 * when the object was built. close cancels any vibration and turns later calls into no-ops.
 */
package com.hx.sobu.qrcode.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Vibrator;

/**
 * Signals a successful scan with a short vibration.
 */
public class InactivityTimer {

    private static final long VIBRATE_MS = 200L;

    private Vibrator vibrator;

    public InactivityTimer(Activity activity) {
        // Without the permission, vibrator stays null and both methods do nothing.
        if (activity.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public synchronized void playFeedback() {
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    public synchronized void close() {
        if (vibrator != null) {
            vibrator.cancel();
            // Nulling the field makes every later playFeedback call a no-op.
            vibrator = null;
        }
    }
}
