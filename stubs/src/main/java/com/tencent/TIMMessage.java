// Stand-in for the Tencent IM SDK (com.tencent.TIM*): a message of the in-process store, a list of elements with its sender, time and state.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final List<TIMElem> elements;
    private String msgId = String.valueOf(NEXT_ID.incrementAndGet());
    private long timestamp = System.currentTimeMillis() / 1000;
    private String sender;
    private int customInt;
    private String customStr = "";
    private boolean read;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private transient TIMMessageOfflinePushSettings offlinePushSettings;
    private transient TIMConversation conversation;

    public TIMMessage() {
        elements = new ArrayList<>();
    }

    /** The copy a recipient's conversation holds: same elements, sender and time, its own read state. */
    TIMMessage(TIMMessage sent, TIMConversation conversation) {
        elements = sent.elements;
        msgId = sent.msgId;
        timestamp = sent.timestamp;
        sender = sent.sender;
        customInt = sent.customInt;
        customStr = sent.customStr;
        status = sent.status;
        this.conversation = conversation;
    }

    /** Returns 0 when the element was added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getElementCount() {
        return elements.size();
    }

    public long timestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender == null ? TIMManager.getInstance().getLoginUser() : sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /** True when the logged-in user wrote it (a message not yet sent has no other sender). */
    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public boolean isRead() {
        return read || isSelf();
    }

    void setRead(boolean read) {
        this.read = read;
    }

    /** No receipts come back from another device, so the peer has never read it. */
    public boolean isPeerReaded() {
        return false;
    }

    public TIMMessageStatus status() {
        return status;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }
}
