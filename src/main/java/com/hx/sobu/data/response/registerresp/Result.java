/*
 * Holds user account fields that Gson maps from a JSON reply: a uid, a portrait string, three
 * token strings, int status codes, and home box and shop QR code strings. Each getter returns its
 * field untouched, so codes such as personal_auth and auth_login reach callers as raw ints.
 */
package com.hx.sobu.data.response.registerresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("uid")
    @Expose
    private int uid;
    @SerializedName("portrait")
    @Expose
    private String portrait;
    /**
     * token, chatToken and imToken come from separate keys and are stored and returned as given,
     * with no check for empty or null.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("chatToken")
    @Expose
    private String chatToken;
    @SerializedName("imToken")
    @Expose
    private String imToken;
    @SerializedName("wechat_bindStatus")
    @Expose
    private int wechatBindStatus;
    //认证状态: 1实名认证  2天眼查认证 0未认证
    @SerializedName("personal_auth")
    @Expose
    private int personalAuth;
    //0-普通  1-仓库 2-进口 3-仓库+进口
    @SerializedName("auth_login")
    @Expose
    private int authLogin;

    /**
     * homeBox has a getter but no setter, so only deserialization fills it.
     */
    @SerializedName("home_box")
    @Expose
    private String homeBox;

    @SerializedName("shop_qrcode")
    @Expose
    private String shopQrcode;
    //是否是游客 0不是 1是
    @SerializedName("is_tourist")
    @Expose
    private int isTourist;

    /**
     * These accessors sit above the field they use; Java allows this, and the field maps from
     * user_level_type.
     */
    public int getUserLevelType() {
        return userLevelType;
    }

    public void setUserLevelType(int userLevelType) {
        this.userLevelType = userLevelType;
    }

    @SerializedName("user_level_type")
    @Expose
    private int userLevelType;
    public int getIsTourist() {
        return isTourist;
    }

    public void setIsTourist(int isTourist) {
        this.isTourist = isTourist;
    }

    public String getShopQrcode() {
        return shopQrcode;
    }

    public void setShopQrcode(String shopQrcode) {
        this.shopQrcode = shopQrcode;
    }

    public int getAuthLogin() {
        return authLogin;
    }

    public void setAuthLogin(int authLogin) {
        this.authLogin = authLogin;
    }

    public String getHomeBox() {
        return homeBox;
    }

    public int getWechatBindStatus() {
        return wechatBindStatus;
    }

    public void setWechatBindStatus(int wechatBindStatus) {
        this.wechatBindStatus = wechatBindStatus;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    /**
     * personalAuth also has only a getter, so callers can read the code but cannot set it through
     * this class.
     */
    public int getPersonalAuth() {
        return personalAuth;
    }
}
