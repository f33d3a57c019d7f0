package com.hx.sobu.chat;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Hands each message the IM SDK receives on to the observers (open chat pages), one message per
 * notification. Registers itself with the IM SDK when first asked for.
 */
public class TIMChatReceiveMessage extends Observable implements TIMMessageListener {

    private static TIMChatReceiveMessage instance;

    private TIMChatReceiveMessage() {
    }

    public static synchronized TIMChatReceiveMessage getInstance() {
        if (instance == null) {
            instance = new TIMChatReceiveMessage();
            TIMManager.getInstance().addMessageListener(instance);
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            setChanged();
            notifyObservers(message);
        }
        return false;
    }
}
