package com.hx.sobu.chat;

import java.nio.charset.StandardCharsets;

import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

/** The other user's device: logs in to the IM stand-in as that user, sends a text (or custom data), logs out. */
public final class ImPeer {

    private ImPeer() {
    }

    public static void send(int from, int to, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        send(from, to, elem);
    }

    /** A custom message with the JSON, as the operator's console sends the activity channel's ("8") messages. */
    static void sendCustom(int from, int to, String json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        send(from, to, elem);
    }

    private static void send(int from, int to, TIMElem elem) {
        TIMUser user = new TIMUser();
        user.setIdentifier("" + from);
        TIMManager.getInstance().login(0, user, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "" + to).sendMessage(message,
                new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        throw new AssertionError(desc);
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                    }
                });
        TIMManager.getInstance().logout();
    }

    /** The last text the user has in the conversation with peer (logs in as the user, then out). */
    static String lastText(int user, int peer) {
        TIMUser self = new TIMUser();
        self.setIdentifier("" + user);
        TIMManager.getInstance().login(0, self, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "" + peer).getLastMsgs(1).get(0);
        TIMManager.getInstance().logout();
        return ((TIMTextElem) last.getElement(0)).getText();
    }
}
