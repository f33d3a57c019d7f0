// Stand-in for the Tencent IM SDK (com.tencent.TIM*): a device push token with its business id (kept, no push service).
package com.tencent;

public class TIMOfflinePushToken {
    private String token;
    private long bussid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setBussid(long bussid) {
        this.bussid = bussid;
    }
}
