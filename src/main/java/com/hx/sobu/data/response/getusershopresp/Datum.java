/*
 * Product entry in a user's shop listing, filled either by Gson or by hand through the
 * seven-argument constructor. Unlike most models here it has setters, so a caller can change a
 * parsed or hand-built item in place. Every field is private, so its getters and setters are the
 * only way to read or change it.
 */
package com.hx.sobu.data.response.getusershopresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("clicks")
    @Expose
    private int clicks;

    /**
     * Typed as String even though it holds a count; Gson accepts either a quoted or a bare number
     * for a String field and keeps the text as sent.
     */
    @SerializedName("collection_count")
    @Expose
    private String collectionCount;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("del_status")
    @Expose
    private int delStatus;

    @SerializedName("fabric_detail")
    @Expose
    private String fabricDetail;

    @SerializedName("is_recommend")
    @Expose
    private int isRecommend;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("nick_name")
    @Expose
    private String nickName;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("pid")
    @Expose
    private int pid;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * Price is kept as text, so no rounding happens on parse; any arithmetic has to convert it
     * first.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("product_type")
    @Expose
    private int productType;

    @SerializedName("shareLink")
    @Expose
    private String shareLink;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * user_id arrives as a String in this reply, unlike the int user_id in FriendList, so the two
     * cannot be compared without conversion.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("uses")
    @Expose
    private String uses;

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(int delStatus) {
        this.delStatus = delStatus;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPid() {
        return pid;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Gson calls this no-argument constructor when parsing, so every field starts at its Java
     * default before the JSON keys are applied.
     */
    public Datum() {
    }

    /**
     * Builds an item locally without parsing. The other eleven fields keep their defaults;
     * collectionCount, isRecommend and userId have no setter, so a hand-built item always reports
     * null, 0 and null for them.
     */
    public Datum(int pid, int productType, int type, String price, String fabricDetail, String name, String uses) {
        this.pid = pid;
        this.productType = productType;
        this.type = type;
        this.price = price;
        this.fabricDetail = fabricDetail;
        this.name = name;
        this.uses = uses;
    }
}
