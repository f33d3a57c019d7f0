/*
 * Outer login payload: the Data profile plus five strings taken from token, chat_token, im_token,
 * openid and unionid.
 */
package com.hx.sobu.data.response.loginresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("chat_token")
    @Expose
    private String chatToken;

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("im_token")
    @Expose
    private String imToken;

    @SerializedName("openid")
    @Expose
    private String openid;

    /**
     * This class has no setters and no constructor taking values, so after Gson fills these
     * strings they cannot be changed through its API.
     */
    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("unionid")
    @Expose
    private String unionid;

    public String getChatToken() {
        return chatToken;
    }

    public Data getData() {
        return data;
    }

    public String getImToken() {
        return imToken;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }

    public String getUnionid() {
        return unionid;
    }
}
