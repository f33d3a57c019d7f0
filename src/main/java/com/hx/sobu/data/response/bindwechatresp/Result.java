/*
 * Holds wechat_bindStatus as an int Gson decodes; the setter takes an Integer, so passing null
 * throws NullPointerException on unboxing.
 */
package com.hx.sobu.data.response.bindwechatresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("wechat_bindStatus")
    @Expose
    private int wechatBindStatus;

    public int getWechatBindStatus() {
        return wechatBindStatus;
    }

    public void setWechatBindStatus(Integer wechatBindStatus) {
        this.wechatBindStatus = wechatBindStatus;
    }
}
