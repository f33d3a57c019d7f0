/*
 * Holds one finish task on the main looper. onActivity and onResume cancel and repost it, so the
 * page closes five minutes after the latest call; onPause and shutdown only cancel it.
 */
package com.hx.sobu.qrcode.scan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scan page after five minutes without a scan; each scan (onActivity) starts the wait
 * again.
 */
public class ScanFeedback {

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public ScanFeedback(final Activity activity) {
        finishTask = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    public void onActivity() {
        // Removing before posting keeps at most one pending finish task, however often this is
        // called.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        onPause();
    }
}
