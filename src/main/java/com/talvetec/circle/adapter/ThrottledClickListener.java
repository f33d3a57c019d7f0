/*
 * Forwards a click to the wrapped listener only when more than intervalMillis have passed since
 * the last forwarded click. The one-argument constructor uses 300 ms.
 */
package com.talvetec.circle.adapter;

import android.view.View;

/**
 * 节流阀 View的 OnClickListener。控制点击事件的触发间隔。
 */
public class ThrottledClickListener implements View.OnClickListener {
    private View.OnClickListener listener;
    /**
     * 最后一次点击的时刻
     */
    private long lastClickTime = 0;
    /**
     * 上次点击后多少毫秒内停止事件触发。
     */
    private int intervalMillis = 0;


    public ThrottledClickListener(int intervalMillis, View.OnClickListener listener) {
        this.listener = listener;
        this.intervalMillis = intervalMillis;
    }

    public ThrottledClickListener(View.OnClickListener listener) {
        this(300, listener);
    }

    @Override
    public void onClick(View v) {
        long currTime = System.currentTimeMillis();

        // Example with 300 ms: of clicks at 1000 and 1250, only the first is forwarded. A dropped
        // click does not move lastClickTime, so a click at 1301 passes.
        if (currTime - lastClickTime > intervalMillis) {
            lastClickTime = currTime;
            listener.onClick(v);
        }
    }
}
