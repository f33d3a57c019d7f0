// Stand-in for the Tencent IM SDK (com.tencent.TIM*): the in-process message store. It logs a user in and out, keeps each user's
// conversations by peer, and hands a sent message to the peer's conversation; no server, so what is sent on this device is what it holds,
// and what the app's server stand-in (stubs/server) sends from its accounts through deliverFrom.
package com.tencent;

import android.content.Context;

import com.tencent.qalsdk.service.QalService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    /** user id -> (peer -> conversation) */
    private final Map<String, Map<String, TIMConversation>> store = new LinkedHashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private String loginUser = "";
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMOfflinePushToken offlinePushToken;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        QalService.context = context.getApplicationContext();
    }

    /** Opens the user's local conversations without logging in. */
    public void initStorage(int appId, TIMUser user, String userSig, TIMCallBack callBack) {
        if (user == null || user.getIdentifier() == null || user.getIdentifier().isEmpty()) {
            callBack.onError(6011, "invalid user identifier");
            return;
        }
        conversationsOf(user.getIdentifier());
        callBack.onSuccess();
    }

    public void login(int appId, TIMUser user, String userSig, TIMCallBack callBack) {
        if (user == null || user.getIdentifier() == null || user.getIdentifier().isEmpty()) {
            callBack.onError(6011, "invalid user identifier");
            return;
        }
        synchronized (store) {
            loginUser = user.getIdentifier();
        }
        conversationsOf(loginUser);
        callBack.onSuccess();
    }

    public void logout() {
        synchronized (store) {
            loginUser = "";
        }
    }

    /** The logged-in identifier, or "" when nobody is logged in. */
    public String getLoginUser() {
        synchronized (store) {
            return loginUser;
        }
    }

    /** The logged-in user's conversation with peer, made when new; null when nobody is logged in. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String self = getLoginUser();
        if (self.isEmpty()) {
            return null;
        }
        return conversationOf(self, type, peer);
    }

    public List<TIMConversation> getConversionList() {
        String self = getLoginUser();
        synchronized (store) {
            return self.isEmpty() ? new ArrayList<TIMConversation>() : new ArrayList<>(conversationsOf(self).values());
        }
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        String self = getLoginUser();
        synchronized (store) {
            return !self.isEmpty() && conversationsOf(self).remove(peer) != null;
        }
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token) {
        this.offlinePushToken = token;
    }

    /** A message that an account of the app's server (e.g. "6", orders) sends the recipient, as that server's IM messages arrive. */
    public void deliverFrom(String sender, String recipient, TIMMessage msg) {
        msg.setSender(sender);
        msg.setStatus(TIMMessageStatus.SendSucc);
        deliver(TIMConversationType.C2C, recipient, sender, msg);
    }

    /** Puts a copy of a sent message in the recipient's conversation with the sender; tells the listeners when the recipient is logged in. */
    void deliver(TIMConversationType type, String recipient, String sender, TIMMessage sent) {
        TIMConversation inbox = conversationOf(recipient, type, sender);
        TIMMessage received = new TIMMessage(sent, inbox);
        inbox.add(received);
        if (recipient.equals(getLoginUser())) {
            List<TIMMessage> list = new ArrayList<>();
            list.add(received);
            for (TIMMessageListener listener : listeners) {
                if (listener.onNewMessages(list)) {
                    break;
                }
            }
        }
    }

    private TIMConversation conversationOf(String user, TIMConversationType type, String peer) {
        synchronized (store) {
            Map<String, TIMConversation> conversations = conversationsOf(user);
            TIMConversation conversation = conversations.get(peer);
            if (conversation == null) {
                conversation = new TIMConversation(type, peer);
                conversations.put(peer, conversation);
            }
            return conversation;
        }
    }

    private Map<String, TIMConversation> conversationsOf(String user) {
        synchronized (store) {
            Map<String, TIMConversation> conversations = store.get(user);
            if (conversations == null) {
                conversations = new LinkedHashMap<>();
                store.put(user, conversations);
            }
            return conversations;
        }
    }
}
