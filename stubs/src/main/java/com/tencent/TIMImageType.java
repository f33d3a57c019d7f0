// Stand-in for the Tencent IM SDK (com.tencent.TIM*): the size class of an image of an image element.
package com.tencent;

public enum TIMImageType {
    Original, Thumb, Large
}
