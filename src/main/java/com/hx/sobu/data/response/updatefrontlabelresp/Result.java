/*
 * Gson model for the result of a front-label update: an id, an image, three integer flags, a
 * nested Guess block and a share link. Gson fills the fields by their @SerializedName keys, and
 * the accessors add no checks. Guess is read from the nested guess object, so its own null-list
 * rule applies beneath it.
 */
package com.hx.sobu.data.response.updatefrontlabelresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("bid")
    @Expose
    private String bid;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * The three is_* flags are ints as sent; an absent key reads as 0, the same as a sent 0.
     */
    @SerializedName("is_audit")
    @Expose
    private int isAudit;
    @SerializedName("is_completing_label")
    @Expose
    private int isCompletingLabel;
    @SerializedName("is_show_guess")
    @Expose
    private int isShowGuess;
    /**
     * Null when the guess key is absent.
     */
    @SerializedName("guess")
    @Expose
    private Guess guess;
    @Expose
    @SerializedName("shareLink")
    private String shareLink;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public int getIsCompletingLabel() {
        return isCompletingLabel;
    }

    public void setIsCompletingLabel(int isCompletingLabel) {
        this.isCompletingLabel = isCompletingLabel;
    }

    public int getIsShowGuess() {
        return isShowGuess;
    }

    public void setIsShowGuess(int isShowGuess) {
        this.isShowGuess = isShowGuess;
    }

    public Guess getGuess() {
        return guess;
    }

    public void setGuess(Guess guess) {
        this.guess = guess;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

}
