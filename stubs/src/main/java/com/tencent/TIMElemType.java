// Stand-in for the Tencent IM SDK (com.tencent.TIM*): the kind of a message element.
package com.tencent;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom
}
