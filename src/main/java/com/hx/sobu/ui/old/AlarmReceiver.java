/*
 * Posts a re-login reminder notification when this broadcast arrives, but only while
 * AppSession.appContext is null; otherwise the broadcast is ignored. Tapping the notification
 * opens SplashActivity, and each reminder is also recorded through EventTracker.
 */
package com.hx.sobu.ui.old;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppSession.appContext == null) {// 提示重新登录
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context);

            long currentTimeToMillis = System.currentTimeMillis();
            Notification notification = mBuilder.setContentTitle("织汇")
                    .setContentText("您已经7天没有登录，系统将停止商机推送，请登录恢复接收商机。")
                    .setDefaults(5)
                    .setAutoCancel(true)
                    .setWhen(currentTimeToMillis)
                    .setSmallIcon(R.drawable.ic_launcher_release)
                    .build();
            Intent notificationIntent = new Intent(context, SplashActivity.class);
            // Request code 0 with no flags means repeated alarms get back a matching PendingIntent
            // to SplashActivity rather than distinct ones.
            notification.contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
            // Posting with the fixed id 0 replaces any earlier reminder still shown, so repeated
            // alarms leave at most one notification from this receiver.
            notificationManager.notify(0, notification);
            EventTracker.handleLoginReminder(context);
        }
    }
}
