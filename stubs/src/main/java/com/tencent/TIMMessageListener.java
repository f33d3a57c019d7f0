// Stand-in for the Tencent IM SDK (com.tencent.TIM*): told of each message that enters the store from another sender.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** Return true to stop later listeners from seeing the messages. */
    boolean onNewMessages(List<TIMMessage> messages);
}
