// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): GetPhoneInfoListener, told the result of fetching the phone number.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
