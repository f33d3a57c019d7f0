// Stand-in for the Tencent IM SDK (com.tencent.TIM*): the kind of a conversation.
package com.tencent;

public enum TIMConversationType {
    C2C, Group, System
}
