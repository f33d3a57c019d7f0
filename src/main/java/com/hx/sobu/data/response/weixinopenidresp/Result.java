/*
 * Gson reads the openid and unionid strings of the WeChat id reply. Either one is null when its
 * key is missing from the JSON.
 */
package com.hx.sobu.data.response.weixinopenidresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("openid")
    @Expose
    private String openid;

    @SerializedName("unionid")
    @Expose
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
