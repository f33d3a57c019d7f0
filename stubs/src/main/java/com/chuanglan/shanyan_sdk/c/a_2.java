// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): GetPhoneInfoListener, told the result of fetching the phone number.
package com.chuanglan.shanyan_sdk.c;

public interface a_2 {
    void a(int code, String result);
}
