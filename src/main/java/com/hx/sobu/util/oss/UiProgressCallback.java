/*
 * Forwards OSS upload progress to an UploadCallback by posting message code 1, which carries the
 * task queue built up with addTask; the byte counts themselves are not passed on.
 */
package com.hx.sobu.util.oss;

import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

/**
 *  Description:    UI上传图片下载进度回调的包装类
 */

public class UiProgressCallback<T> implements OSSProgressCallback<T> {

    private TaskQueue pendingTasks = new TaskQueue();
    private UploadCallback handler;

    public UiProgressCallback (UploadCallback handler) {
        this.handler = handler;
    }

    public UiProgressCallback<T> addTask (Runnable r) {
        pendingTasks.add(r);
        // Returns itself so several tasks can be chained in one expression.
        return this;
    }
    @Override
    public void onProgress(T request, long currentSize, long totalSize) {
        Log.d("UIProgressCallback", "Run");
        Message m = handler.obtainMessage(1,pendingTasks);
        m.sendToTarget();
    }

}
