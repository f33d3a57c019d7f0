/*
 * Sends IM messages for the signed-in account. sendFriendAcceptedMessage builds a fixed text
 * message with offline-push settings and hands it to sendMessageWithPush. sendMessageWithPush adds
 * Android and iOS push options and sends the message only when the IM login equals the acting id.
 * The acting id is the child account id when it is positive, otherwise the user id. On a mismatch
 * the message is not sent and the IM connection is restarted instead.
 */
package com.hx.sobu.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.hx.sobu.R;
import com.hx.sobu.util.AppSession;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

/**
 * 聊天帮助类
 */

public class ChatHelper {

    /**
     * toId is the peer's IM identifier as a number, and the notice goes to the one-to-one
     * conversation with that peer. A null conversation means nothing is sent.
     */
    public static void sendFriendAcceptedMessage(final Context context, int toId) {
        // 消息通道
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toId + "");
        if (conversation != null) {
            // 消息内容
            TIMMessage msg = new TIMMessage();

            TIMTextElem elem = new TIMTextElem();
            elem.setText("我通过了你的好友验证请求，现在我们可以开始聊天");
            // Push settings are attached, and the message sent, only when adding the text element
            // returns 0.
            if (msg.addElement(elem) == 0) {
                TIMMessageOfflinePushSettings offlinePush = new TIMMessageOfflinePushSettings();
                offlinePush.setEnabled(true);
                offlinePush.setDescr(AppSession.currentUser.getName() + "我通过了你的好友验证请求，现在我们可以开始聊天");
                String ext;
                // The push ext names the sender by the same child-or-uid rule that
                // sendMessageWithPush checks. For example, child_id 0 and uid 700 give {"id":700}.
                if (AppSession.currentUser.getChild_id() > 0) {
                    ext = "{" + "\"id\":" + AppSession.currentUser.getChild_id() + "}";
                } else {
                    ext = "{" + "\"id\":" + AppSession.currentUser.getUid() + "}";
                }
                offlinePush.setExt(ext.getBytes());
                msg.setOfflinePushSettings(offlinePush);
                sendMessageWithPush(context, conversation, msg, new TIMValueCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Log.e("1111", "i=" + i + ",s=" + s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Fires the updateConversation broadcast only from the success callback,
                        // after the send has been accepted.
                        context.sendBroadcast(new Intent("updateConversation"));
                    }
                });
            }
        }
    }

    /**
     * 发送带推送设置的消息
     *
     * @param conversation 消息通道
     * @param msg          消息内容
     */
    public static void sendMessageWithPush(Context context, TIMConversation conversation, TIMMessage msg, TIMValueCallBack callback) {
        String userId = AppSession.currentUser.getUid() + "";
        if (AppSession.currentUser.getChild_id() > 0) {
            userId = AppSession.currentUser.getChild_id() + "";
        }
        // Sends only if the IM session is logged in as the acting id. Otherwise reconnectIm is
        // called, and this message is neither queued nor retried here.
        if (TIMManager.getInstance().getLoginUser().equals(userId)) {
            // Expects the caller to have already set offline push settings on msg, since they are
            // read back here and extended rather than created.
            TIMMessageOfflinePushSettings offlinePushSettings = msg.getOfflinePushSettings();
            // 设置 Android 离线推送消息
            TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new TIMMessageOfflinePushSettings.AndroidSettings();
            androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
            androidSettings.setTitle("搜布");
            androidSettings.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.newmessage));
            offlinePushSettings.setAndroidSettings(androidSettings);
            // 设置 IOS 离线推送消息
            TIMMessageOfflinePushSettings.IOSSettings iosSettings = new TIMMessageOfflinePushSettings.IOSSettings();
            iosSettings.setBadgeEnabled(true);
            iosSettings.setSound("/path/to/sound/push");
            offlinePushSettings.setIosSettings(iosSettings);
            // A null conversation is only reported with a short toast, and the callback is never
            // invoked.
            if (conversation != null) {
                conversation.sendMessage(msg, callback);
            } else {
                Toast.makeText(context, "发送聊天信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            ImHelper.reconnectIm(context);
        }
    }
}
