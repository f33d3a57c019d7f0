// Stand-in for the Tencent IM SDK (com.tencent.TIM*): the callback of an IM call that yields a value.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}
