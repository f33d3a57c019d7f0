/*
 * Gson fills the "result" object of the WeChat registration reply: several token strings, a set of
 * int status values and a few profile strings. @SerializedName maps each JSON key to a camelCase
 * field. The class has getters only, so values stay as parsed. A missing number reads as 0 and a
 * missing string as null.
 */
package com.hx.sobu.data.response.wechatregresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("auth_login")
    @Expose
    private int authLogin;

    @SerializedName("cert_status")
    @Expose
    private int certStatus;

    /**
     * chat_token, im_token and token are three separate keys. Each getter returns only its own
     * key's value and never falls back to another.
     */
    @SerializedName("chat_token")
    @Expose
    private String chatToken;

    @SerializedName("credit_status")
    @Expose
    private int creditStatus;

    @SerializedName("fail_cause")
    @Expose
    private String failCause;

    @SerializedName("home_box")
    @Expose
    private String homeBox;

    @SerializedName("im_token")
    @Expose
    private String imToken;

    @SerializedName("is_tourist")
    @Expose
    private int isTourist;

    @SerializedName("personal_auth")
    @Expose
    private int personalAuth;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("uid")
    @Expose
    private int uid;

    @SerializedName("user_level_type")
    @Expose
    private int userLevelType;

    /**
     * Gson matches keys exactly, so only the spelling wechat_bind_status fills this field. A body
     * that sends wechat_bindStatus leaves it at 0.
     */
    @SerializedName("wechat_bind_status")
    @Expose
    private int wechatBindStatus;

    public int getAuthLogin() {
        return authLogin;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getChatToken() {
        return chatToken;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public String getFailCause() {
        return failCause;
    }

    public String getHomeBox() {
        return homeBox;
    }

    public String getImToken() {
        return imToken;
    }

    public int getIsTourist() {
        return isTourist;
    }

    public int getPersonalAuth() {
        return personalAuth;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public int getUserLevelType() {
        return userLevelType;
    }

    public int getWechatBindStatus() {
        return wechatBindStatus;
    }
}
