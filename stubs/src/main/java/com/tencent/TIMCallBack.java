// Stand-in for the Tencent IM SDK (com.tencent.TIM*): the result callback of an IM call.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
