/*
 * Gson model for one entry of a product list. Besides product fields such as name, pid, price,
 * cover, city and status, it carries active_name, banner and url, the same keys Active holds, plus
 * a data_type code. Setters for activeName, banner, dataType, firstRecommend, select and url let
 * callers change these values on an entry after it is parsed.
 */
package com.hx.sobu.data.response.productlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("active_name")
    @Expose
    private String activeName;

    @SerializedName("banner")
    @Expose
    private String banner;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("cover")
    @Expose
    private String cover;

    /**
     * Stays 0 when absent, and setDataType can overwrite it after parsing.
     */
    @SerializedName("data_type")
    @Expose
    private int dataType;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("first_recommend")
    @Expose
    private boolean firstRecommend;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * pid is a String here, while Other parses the same key as an int. A JSON number still parses,
     * as text.
     */
    @SerializedName("pid")
    @Expose
    private String pid;

    @SerializedName("price")
    @Expose
    private String price;

    /**
     * False when the key is missing. setSelect flips it in place.
     */
    @SerializedName("select")
    @Expose
    private boolean select;

    @SerializedName("spread")
    @Expose
    private int spread;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("url")
    @Expose
    private String url;

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCity() {
        return city;
    }

    public String getCover() {
        return cover;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setFirstRecommend(boolean firstRecommend) {
        this.firstRecommend = firstRecommend;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSpread() {
        return spread;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
