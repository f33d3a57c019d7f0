package com.hx.sobu.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts user actions per page and the time spent on each page. An action is sent as an event
 * named after the page, with the clicked target and the operation as its attributes.
 */
public class ActionTracker {

    public static void track(Context context, String page, String target, String operation) {
        if (context == null) {
            return;
        }
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("event_name", target);
        eventMap.put("operation", operation);
        MobclickAgent.onEvent(context, page, eventMap);
    }

    public static void trackAction(Context context, String page, String target, String operation) {
        track(context, page, target, operation);
    }

    public static void trackEvent(Context context, String page, String target, String operation) {
        track(context, page, target, operation);
    }

    public static void onEvent(Context context, String page, String target, String operation) {
        track(context, page, target, operation);
    }

    public static void onPageResume(Activity activity) {
        MobclickAgent.onPageStart(activity.getClass().getSimpleName());
    }

    public static void onPagePause(Activity activity) {
        MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
    }
}
