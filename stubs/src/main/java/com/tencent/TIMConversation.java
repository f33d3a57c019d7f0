// Stand-in for the Tencent IM SDK (com.tencent.TIM*): one conversation of the in-process store, the messages between the logged-in user and a peer.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    /** Stores the message here and hands a copy to the peer's side of the store. Fails when nobody is logged in. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self.isEmpty()) {
            msg.setStatus(TIMMessageStatus.SendFail);
            callBack.onError(6014, "not logged in");
            return;
        }
        msg.setSender(self);
        msg.setStatus(TIMMessageStatus.SendSucc);
        add(msg);
        manager.deliver(type, peer, self, msg);
        callBack.onSuccess(msg);
    }

    /** Newest first: up to count messages older than last (from the newest when last is null). */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        callBack.onSuccess(before(count, last));
    }

    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        callBack.onSuccess(before(count, last));
    }

    public List<TIMMessage> getLastMsgs(long count) {
        return before((int) Math.min(count, Integer.MAX_VALUE), null);
    }

    /** Adds messages made on this device to the conversation as they are. */
    public boolean importMsg(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            if (msg.status() == TIMMessageStatus.Sending) {
                msg.setStatus(TIMMessageStatus.SendSucc);
            }
            add(msg);
        }
        return true;
    }

    public void setReadMessage() {
        setReadMessage(null);
    }

    /** Marks every message up to the given one (all when null) as read. */
    public void setReadMessage(TIMMessage upTo) {
        synchronized (messages) {
            int end = upTo == null ? messages.size() - 1 : messages.indexOf(upTo);
            for (int i = 0; i <= end; i++) {
                messages.get(i).setRead(true);
            }
        }
    }

    public long getUnreadMessageNum() {
        long unread = 0;
        synchronized (messages) {
            for (TIMMessage msg : messages) {
                if (!msg.isRead()) {
                    unread++;
                }
            }
        }
        return unread;
    }

    void add(TIMMessage msg) {
        msg.setConversation(this);
        synchronized (messages) {
            messages.add(msg);
        }
    }

    private List<TIMMessage> before(int count, TIMMessage last) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (messages) {
            int end = last == null ? messages.size() : messages.indexOf(last);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        return Collections.unmodifiableList(result);
    }
}
