/*
 * One money record as Gson reads it from JSON: an add time, a month, a picture, a price, a
 * re_type, a status, a title, a trade type and a url, each with a getter and a setter. Each field
 * is tied to its JSON key by @SerializedName, so renaming a field must keep that annotation.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapitalSubsidiaryEntity {

    /**
     * Held as a long, so a whole number larger than an int fits; a missing key leaves 0.
     */
    @SerializedName("add_time")
    @Expose
    private long add_time;

    @SerializedName("month")
    @Expose
    private String month;

    @SerializedName("pic")
    @Expose
    private String pic;

    /**
     * Price is kept as text, so any sum or comparison needs it parsed first.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("re_type")
    @Expose
    private String re_type;

    /**
     * status is text while trade_type is an int.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Gson throws on a value here that is not a number, and leaves 0 when the key is absent.
     */
    @SerializedName("trade_type")
    @Expose
    private int trade_type;

    @SerializedName("url")
    @Expose
    private String url;

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRe_type() {
        return re_type;
    }

    public void setRe_type(String re_type) {
        this.re_type = re_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
