/*
 * Carries the reply to publishing a purchase request as Gson maps it from JSON. It holds the new
 * record's bid and image, audit and display flags, a share link, a nested Guess block, an
 * AlertInfo object and a label-completion flag. Callers read the int flags and the nested objects
 * through getters.
 */
package com.hx.sobu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     *  采购信息ID
     */
    @SerializedName("bid")
    @Expose
    private int bid;
    /**
     *  图片地址
     */
    @SerializedName("img")
    @Expose
    private String img;
    /**
     *  是否通过
     */
    @SerializedName("is_audit")
    @Expose
    private int isAudit;
    /**
     *  是否显示猜你喜欢
     */
    @SerializedName("is_show_guess")
    @Expose
    private int isShowGuess;
    /**
     * Has no default object, so getGuess returns null whenever the reply omits "guess". Callers
     * must check for null before reaching its lists.
     */
    @SerializedName("guess")
    @Expose
    private Guess guess;

    @SerializedName("shareLink")
    @Expose
    private String shareLink;

    /**
     * The field keeps the JSON-style name alert_info while its accessors are getAlertInfo and
     * setAlertInfo. Gson binds it by the "alert_info" key, and it stays null when that key is
     * absent.
     */
    @SerializedName("alert_info")
    @Expose
    private AlertInfo alert_info;

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     *  采购信息ID
     * @return
     *     The bid
     */
    public int getBid() {
        return bid;
    }

    /**
     *  采购信息ID
     * @param bid
     *     The bid
     */
    public void setBid(int bid) {
        this.bid = bid;
    }

    /**
     *  图片地址
     * @return
     *     The img
     */
    public String getImg() {
        return img;
    }

    /**
     *  图片地址
     * @param img
     *     The img
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     *  是否通过
     * @return
     *     The isAudit
     */
    public int getIsAudit() {
        return isAudit;
    }

    /**
     *  是否通过
     * @param isAudit
     *     The is_audit
     */
    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    /**
     *  是否显示猜你喜欢
     * @return
     *     The isShowGuess
     */
    public int getIsShowGuess() {
        return isShowGuess;
    }

    /**
     *  是否显示猜你喜欢
     * @param isShowGuess
     *     The is_show_guess
     */
    public void setIsShowGuess(int isShowGuess) {
        this.isShowGuess = isShowGuess;
    }

    /**
     * 
     * @return
     *     The guess
     */
    public Guess getGuess() {
        return guess;
    }

    /**
     * 
     * @param guess
     *     The guess
     */
    public void setGuess(Guess guess) {
        this.guess = guess;
    }

    public AlertInfo getAlertInfo() {
        return alert_info;
    }

    public void setAlertInfo(AlertInfo alertInfo) {
        this.alert_info = alertInfo;
    }

    /**
     * Like the other flags, a primitive int that reads 0 both when the server sends 0 and when the
     * key is missing.
     */
    @SerializedName("is_completing_label")
    @Expose
    private int isCompletingLabel;

    public int getIsCompletingLabel() {
        return isCompletingLabel;
    }

    public void setIsCompletingLabel(int isCompletingLabel) {
        this.isCompletingLabel = isCompletingLabel;
    }
}
