/*
 * Receives callbacks from the Getui push SDK's intent service. It keeps the client id the SDK
 * reports as the device token and turns each pass-through message into a system notification. The
 * JSON payload supplies the notification's title and content, and its type, id and link choose
 * what a tap opens. When AppSession has no app context, the tap goes through the splash screen
 * carrying the raw values; otherwise it goes straight to the target page. Types 2 and 6 also
 * update per-user state in AppSession and storage and send a refresh broadcast.
 */
package com.hx.sobu.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseDetailPage;
import com.hx.sobu.ui.purchasemgr.PurchaseRecommendPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiIntentService extends GTIntentService {

    /**
     * Used as both the notification id and the PendingIntent request code, then incremented in
     * notify. Because it is static, every message this service handles in the process gets its own
     * number, so one message does not replace the previous notification or its tap intent.
     */
    private static int notificationId = 0;

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // A null id is ignored, which keeps any earlier value in AppSession.deviceToken.
        if (clientId != null) {
            AppSession.deviceToken = clientId;
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        Log.v("asdasdasdasd", "" + AppSession.deviceToken);
        byte[] payload = gtTransmitMessage.getPayload();
        // A null payload becomes an empty string, which the JSONObject constructor rejects, so no
        // notification is posted. Bytes are decoded with the platform default charset, which is
        // UTF-8 on Android.
        String data = payload == null ? "" : new String(payload);
        try {
            // Any payload that is not a JSON object jumps to the catch at the bottom. The message
            // is then dropped after its stack trace is printed.
            JSONObject jsonObject = new JSONObject(data);
            // The opt getters never throw for missing keys: absent strings come back empty and
            // absent ints come back as 0. For example, a message without "type" gets type 0 and
            // takes the default branch below.
            String title = jsonObject.optString("title");
            String content = jsonObject.optString("content");
            int id = jsonObject.optInt("id");
            int type = jsonObject.optInt("type");
            String desc = jsonObject.optString("desc");
            String condition = jsonObject.optString("condition");
            String url = jsonObject.optString("link");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // With auto-cancel the notification disappears when tapped. The small icon is the
            // application's own launcher icon.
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
                // The splash screen gets type, id and url unchanged, so it can do the routing that
                // the switch below does for a running app.
                tapIntent.putExtra("push_id", "777");
                tapIntent.putExtra("type", type);
                tapIntent.putExtra("id", id);
                tapIntent.putExtra("url", url);
                // FLAG_CANCEL_CURRENT discards any existing PendingIntent with this request code,
                // so this tap carries only the extras set above.
                notification.contentIntent = PendingIntent.getActivity(context, notificationId, tapIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                Intent tapIntent = null;
                // Type mapping: 1 is product detail, 2 purchase detail, 3 store, 4 and 5 the web
                // view with the link, 6 user info, and 7 purchase recommendations. Every other
                // value, including 0 from a missing type, gets an Intent with no component set.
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
                tapIntent.putExtra("push_id", "777");
                // FLAG_UPDATE_CURRENT reuses a matching PendingIntent but overwrites its extras
                // with this tapIntent's extras.
                notification.contentIntent = PendingIntent.getActivity(context, notificationId, tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // This runs on both branches above and only when a user is logged in. For type 2 and a
            // role that is neither 1 nor 5, the in-memory counter goes up and is saved under a key
            // ending in the uid. For example, uid 42 gives "com.hx.sobu.new_withme42". Listeners
            // are then told to reload.
            if (type == 2 && null != AppSession.currentUser && AppSession.currentUser.getRole() != 1
                    && AppSession.currentUser.getRole() != 5) {
                AppSession.newWithMeCount += 1;
                EventTracker.saveInt(context, "com.hx.sobu.new_withme" + AppSession.currentUser.getUid(), AppSession.newWithMeCount);
                context.sendBroadcast(new Intent("refreshwithme"));
            } else if (type == 6 && null != AppSession.currentUser) {
                EventTracker.saveBoolean(context, "com.hx.sobu.contact_new_friend" + AppSession.currentUser.getUid(), true);
                context.sendBroadcast(new Intent("refreshcontact"));
            }
            // Post-increment: the notification uses the same value already used as the request
            // code, and the next message gets the next number.
            notificationManager.notify(notificationId++, notification);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
