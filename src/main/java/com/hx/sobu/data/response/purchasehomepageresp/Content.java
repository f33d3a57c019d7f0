package com.hx.sobu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("area")
    @Expose
    private String area;

    @SerializedName("business")
    @Expose
    private String business;

    @SerializedName("buy_type")
    @Expose
    private String buyType;

    @SerializedName("certification")
    @Expose
    private String certification;

    @SerializedName("certification_type")
    @Expose
    private String certificationType;

    @SerializedName("keyword")
    @Expose
    private String keyword;

    @SerializedName("pid")
    @Expose
    private String pid;

    @SerializedName("pro_type")
    @Expose
    private String proType;

    @SerializedName("role")
    @Expose
    private String role;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("vip")
    @Expose
    private String vip;

    public String getArea() {
        return area;
    }

    public String getBusiness() {
        return business;
    }

    public String getBuyType() {
        return buyType;
    }

    public String getCertification() {
        return certification;
    }

    public String getCertificationType() {
        return certificationType;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPid() {
        return pid;
    }

    public String getProType() {
        return proType;
    }

    public String getRole() {
        return role;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getVip() {
        return vip;
    }
}
