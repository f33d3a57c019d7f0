// Stand-in for the Tencent IM SDK (com.tencent.TIM*): the send state of a message.
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail
}
