/*
 * Signs the app's current user in to the Tencent IM SDK, either as a first login with storage and
 * offline-push setup or as a retry after a lost session. Both paths build a TIMUser from
 * AppSession.currentUser and pass AppSession.getUserId() as the third login argument. Outcomes
 * reach the rest of the app as broadcast intents: "timReLogin" after a reconnect,
 * "updateConversation" and then "reload" after a login.
 */
package com.hx.sobu.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.hx.sobu.R;
import com.hx.sobu.data.request.GetTIMTokenReq;
import com.hx.sobu.util.AppSession;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushSettings;
import com.tencent.TIMOfflinePushToken;
import com.tencent.TIMUser;

public class ImHelper {

    // Tencent IM SDK app id (placeholder)
    private static final int IM_APP_ID = 0;

    /**
     * Expects AppSession.currentUser to be set; unlike loginIm it does not check for a missing
     * user or a zero uid.
     */
    public static void reconnectIm(Context context) {
        TIMUser user = new TIMUser();
        user.setAccountType("8174");
        user.setAppIdAt3rd(String.valueOf(IM_APP_ID));
        // The IM identifier is the child account id when positive, otherwise the uid: child_id 15
        // gives "15", child_id 0 with uid 42 gives "42".
        if (AppSession.currentUser.getChild_id() > 0) {
            user.setIdentifier(AppSession.currentUser.getChild_id() + "");
        } else {
            user.setIdentifier(AppSession.currentUser.getUid() + "");
        }
        TIMManager.getInstance().login(
                IM_APP_ID,
                user,
                AppSession.getUserId(),
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String err) {
                        // A failed retry is only reported, by a toast with the raw code and
                        // message plus a log line; nothing retries again.
                        Toast.makeText(context, "code:" + code + ",err:" + err, Toast.LENGTH_SHORT).show();
                        Log.e("1111", "try login fail code=" + code + ",err=" + err);

                    }

                    @Override
                    public void onSuccess() {
                        // Listeners for "timReLogin" are notified before the toast asks the user
                        // to reopen the chat page.
                        context.sendBroadcast(new Intent("timReLogin"));
                        Toast.makeText(context, "聊天重连成功，请重新打开聊天页面", Toast.LENGTH_SHORT).show();

                    }
                }
        );
    }

    public static void loginIm(Context context) {
        // Without a user, or with uid 0, nothing is set up and no broadcast is sent.
        if (AppSession.currentUser == null || AppSession.currentUser.getUid() == 0) {
            return;
        }
        TIMUser user = new TIMUser();
        user.setAccountType("8174");

        user.setAppIdAt3rd(String.valueOf(IM_APP_ID));
        if (AppSession.currentUser.getChild_id() > 0) {
            user.setIdentifier(AppSession.currentUser.getChild_id() + "");
        } else {
            user.setIdentifier(AppSession.currentUser.getUid() + "");
        }

        // Storage init is started before login, but login is issued right away without waiting for
        // it; both initStorage callbacks only log.
        TIMManager.getInstance().initStorage(IM_APP_ID, user, AppSession.getUserId(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("1111", "initStorage onError code = " + code + ",error=" + desc);
            }

            @Override
            public void onSuccess() {
                Log.e("1111", "initStorage onSuccess");
            }
        });

        TIMManager.getInstance().login(
                IM_APP_ID,
                user,
                AppSession.getUserId(),
                new TIMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Success runs in a fixed order: conversation update broadcast, offline
                        // push config, token registration, and the "reload" broadcast last.
                        context.sendBroadcast(new Intent("updateConversation"));
                        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                        settings.setEnabled(true);
                        settings.setC2cMsgRemindSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.newmessage));
                        settings.setGroupMsgRemindSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.newmessage));
                        TIMManager.getInstance().configOfflinePushSettings(settings);
                        // The offline push token is registered only when
                        // AppSession.offlinePushToken is non-empty, and it is sent with business
                        // id 400.
                        if (!AppSession.offlinePushToken.equals("")) {
                            TIMOfflinePushToken token = new TIMOfflinePushToken();
                            token.setToken(AppSession.offlinePushToken);
                            token.setBussid(400);
                            TIMManager.getInstance().setOfflinePushToken(token);
                        }

                        context.sendBroadcast(new Intent("reload"));
                    }

                    @Override
                    public void onError(int code, String err) {
                        Log.e("1111", "connect error code = " + code + ",err=" + err);
                        // Only code 70001 leads to a GetTIMTokenReq being created with this
                        // context; other errors are just logged.
                        if (70001 == code) {
                            new GetTIMTokenReq(context);
                        }
                    }
                }
        );
    }


}
