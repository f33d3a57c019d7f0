/*
 * Holds the nested object that a BuyAdvert reads from its "content" key. Every field is optional
 * in the JSON: an int reads 0 and a String reads null when its key is absent.
 */
package com.hx.sobu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("area")
    @Expose
    private int area;

    @SerializedName("business")
    @Expose
    private String business;

    @SerializedName("buy_type")
    @Expose
    private int buyType;

    @SerializedName("certification")
    @Expose
    private String certification;

    /**
     * certification is a String while certificationType is an int. They come from separate keys,
     * and nothing in this class ties the two together.
     */
    @SerializedName("certification_type")
    @Expose
    private int certificationType;

    @SerializedName("keyword")
    @Expose
    private String keyword;

    /**
     * pid is a String here, whereas the store-list Product reads its pid as an int.
     */
    @SerializedName("pid")
    @Expose
    private String pid;

    @SerializedName("pro_type")
    @Expose
    private int proType;

    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Read as an int, so a user id beyond int range makes Gson throw instead of truncating it.
     */
    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("vip")
    @Expose
    private int vip;

    public int getArea() {
        return area;
    }

    public String getBusiness() {
        return business;
    }

    public int getBuyType() {
        return buyType;
    }

    public String getCertification() {
        return certification;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPid() {
        return pid;
    }

    public int getProType() {
        return proType;
    }

    public int getRole() {
        return role;
    }

    public String getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }
}
