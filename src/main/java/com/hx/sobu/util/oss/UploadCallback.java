package com.hx.sobu.util.oss;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives UiProgressCallback's progress messages on the main thread and runs the TaskQueue each
 * one carries.
 */
public class UploadCallback extends Handler {

    public UploadCallback() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof TaskQueue) {
            ((TaskQueue) msg.obj).runAll();
        }
    }
}
