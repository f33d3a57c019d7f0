// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): OpenLoginAuthListener, told whether the login page opened.
package com.chuanglan.shanyan_sdk.c;

public interface e_2 {
    void a(int code, String result);
}
