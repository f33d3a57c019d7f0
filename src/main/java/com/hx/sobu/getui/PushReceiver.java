/*
 * Handles push broadcasts whose extras carry an integer "action" code. One code delivers the
 * client id, which is stored as AppSession.deviceToken. The other delivers a pass-through payload,
 * which is parsed as JSON and shown as a system notification. The tap target depends on whether
 * AppSession holds an app context and on the message's type, id and link. Types 2 and 6 also
 * update per-user counters or flags and broadcast a refresh. A static counter supplies both the
 * notification id and the PendingIntent request code.
 */
package com.hx.sobu.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseRecommendPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    /**
     * Static so the numbering continues across receiver objects for the life of the process. It
     * serves as the request code and the notification id, and it advances once per posted
     * notification.
     */
    private static int notificationId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without extras are ignored. When extras exist but "action" is missing, getInt
        // returns 0 and the default branch does nothing.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            switch (bundle.getInt("action")) {
                case 10002:
                    // 获取ClientID(CID)
                    String cid = bundle.getString("clientid");
                    // A null id leaves any token stored earlier untouched.
                    if (cid != null) {
                        AppSession.deviceToken = cid;
                    }
                    break;
                case 10001:
                    // 透传消息
                    byte[] payload = bundle.getByteArray("payload");
                    // A missing payload becomes an empty string, which fails JSON parsing, so no
                    // notification appears.
                    String data = payload == null ? "" : new String(payload);
                    try {
                        // Malformed or non-object JSON ends in the catch below, with only a
                        // printed stack trace.
                        JSONObject jsonObject = new JSONObject(data);
                        // Missing keys do not throw: strings default to empty and ints to 0. A
                        // message lacking "type" therefore uses the default tap intent.
                        String title = jsonObject.optString("title");
                        String content = jsonObject.optString("content");
                        int id = jsonObject.optInt("id");
                        int type = jsonObject.optInt("type");
                        String desc = jsonObject.optString("desc");
                        String condition = jsonObject.optString("condition");
                        final String url = jsonObject.optString("link");
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Tapping clears the notification because auto-cancel is on. The icon
                        // comes from the application info.
                        Notification notification = new NotificationCompat.Builder(context)
                                .setContentTitle(title)
                                .setContentText(content)
                                .setDefaults(5)
                                .setAutoCancel(true)
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(context.getApplicationInfo().icon).build();
                        if (AppSession.appContext == null) {
                            // 应用未启动时先进入启动页
                            Intent tapIntent = new Intent(context, SplashActivity.class);
                            // The raw type, id and url travel with the splash intent, so routing
                            // can happen after start-up instead of here.
                            tapIntent.putExtra("push_id", "777");
                            tapIntent.putExtra("type", type);
                            tapIntent.putExtra("id", id);
                            tapIntent.putExtra("url", url);
                            // Cancelling the current PendingIntent for this request code ensures
                            // the splash screen receives exactly these extras.
                            notification.contentIntent = PendingIntent.getActivity(context, notificationId, tapIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        } else {
                            Intent tapIntent = null;
                            // Types route as follows: 1 to product detail, 2 to purchase detail, 3
                            // to store, 4 and 5 to the web view, 6 to user info, and 7 to purchase
                            // recommendations. Any other value, such as 0, builds an Intent with
                            // no component.
                            switch (type) {
                                case 1:
                                    tapIntent = new Intent(context, ProductNewDetailPage.class);
                                    tapIntent.putExtra("proid", id);
                                    tapIntent.putExtra("scene", 8);
                                    break;
                                case 2:
                                    tapIntent = new Intent(context, PurchaseDetailPage.class);
                                    tapIntent.putExtra("buy_id", id);
                                    tapIntent.putExtra("push_id", "777");
                                    tapIntent.putExtra("scene", 12);
                                    tapIntent.putExtra("offer_source", 4);
                                    break;
                                case 3:
                                    tapIntent = new Intent(context, StorePage.class);
                                    tapIntent.putExtra("uid", id);
                                    break;
                                case 4:
                                case 5:
                                    tapIntent = new Intent(context, WebViewActivity.class);
                                    tapIntent.putExtra("url", url);
                                    break;
                                case 6:
                                    tapIntent = new Intent(context, UserInfoPage.class);
                                    tapIntent.putExtra("uid", id);
                                    tapIntent.putExtra("contact_type", 3);
                                    break;
                                case 7:
                                    tapIntent = new Intent(context, PurchaseRecommendPage.class);
                                    break;
                                default:
                                    tapIntent = new Intent();
                                    break;
                            }
                            // Added for every type. For type 2 it was already set above, and the
                            // same value is written again.
                            tapIntent.putExtra("push_id", "777");
                            // With FLAG_UPDATE_CURRENT, an existing PendingIntent for this request
                            // code keeps its identity and takes these new extras.
                            notification.contentIntent = PendingIntent.getActivity(context, notificationId, tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        // This runs regardless of app state and needs a logged-in user. A type 2
                        // message for a role other than 1 or 5 raises the counter and saves it
                        // under a uid-specific key. For example, uid 7 gives
                        // "com.hx.sobu.new_withme7". It then broadcasts "refreshwithme".
                        if (type == 2 && null != AppSession.currentUser && AppSession.currentUser.getRole() != 1
                                && AppSession.currentUser.getRole() != 5) {
                            AppSession.newWithMeCount += 1;
                            EventTracker.saveInt(context, "com.hx.sobu.new_withme" + AppSession.currentUser.getUid(), AppSession.newWithMeCount);
                            context.sendBroadcast(new Intent("refreshwithme"));
                        } else if (type == 6 && null != AppSession.currentUser) {
                            EventTracker.saveBoolean(context, "com.hx.sobu.contact_new_friend" + AppSession.currentUser.getUid(), true);
                            context.sendBroadcast(new Intent("refreshcontact"));
                        }
                        // The current value is used as the id, and the counter then moves on for
                        // the next message.
                        notificationManager.notify(notificationId++, notification);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
