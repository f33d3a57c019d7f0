/*
 * Handles Huawei push callbacks. It hands the push token to the Tencent IM SDK as its offline push
 * token and logs pass-through messages. It clears a notification once it is opened or its button
 * is clicked, and it rebroadcasts connection state changes so UI code can react.
 */
package com.hx.sobu.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushToken;

public class HuaweiPushRevicer extends PushReceiver {
    public static final String ACTION_UPDATE_UI = "action.updateUI";
    public static final String TAG = "HuaweiPushRevicer";

    /**
     * 接收华为推送Token，并设置为IM离线推送Token
     *
     * @param context 上下文
     * @param token   华为推送服务Token
     * @param extras  扩展信息
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // extras is read without a null check, so this relies on the push library always supplying
        // it. belongId is only logged.
        String belongId = extras.getString("belongId");
        Log.i(TAG, "belongId为:"+belongId);
        Log.i(TAG, "Token为:"+token);
        TIMOfflinePushToken offlinePushToken = new TIMOfflinePushToken();
        offlinePushToken.setToken(token);
        offlinePushToken.setBussid(408);
        // This token wraps the Huawei token with a fixed business id and is registered with the IM
        // manager singleton.
        TIMManager.getInstance().setOfflinePushToken(offlinePushToken);
    }

    /**
     * 接收透传消息方法
     *
     * @param context 上下文
     * @param msg     PUSH消息
     * @param bundle  扩展信息
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // The broad catch covers both the checked UnsupportedEncodingException and a null msg
            // array.
            String content = "收到PUSH透传消息,消息内容为:" + new String(msg, "UTF-8");
            Log.i(TAG, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 接收通知消息方法
     *
     * @param context 上下文
     * @param event   事件
     * @param extras  扩展信息
     */
    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event)
                || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing key reads as 0, and in that case nothing is cancelled.
            int notifyId = extras.getInt("pushNotifyId", 0);
            String content = "收到通知栏消息点击事件,notifyId:" + notifyId;
            Log.i(TAG, content);
            if (notifyId != 0)
            {
                NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        String message = extras.getString("pushMsg");
        // The superclass still receives every event, including the ones handled above.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.i("TAG", "Push连接状态为:" + pushState);
        // Receivers registered for ACTION_UPDATE_UI get type 2 and the boolean connection state.
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_UI);
        intent.putExtra("type", 2);
        intent.putExtra("pushState", pushState);
        context.sendBroadcast(intent);
    }
}
