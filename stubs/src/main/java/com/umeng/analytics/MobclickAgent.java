/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent. The served SDK (com.umeng.umsdk:analytics
 * with its common SDK) has class files that a Java VM refuses (no stack map frames), so it can't
 * run on this host; analytics is not rebuilt: every call records nothing and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void onProfileSignOff() {
    }
}
