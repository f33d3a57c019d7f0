/*
 * Gson holder for an order summary: order number, score, user name, add time, a nested Commodity,
 * total price and a share link. Gson binds through the fields, so the two accessor pairs for
 * user_name are only for callers, and both read and write the same field.
 */
package com.hx.sobu.data.response.ordernumresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("order_num")
    @Expose
    private String orderNum;

    /**
     * score and addTime are primitives, so they read as 0 when their key is absent.
     * total_order_price is a boxed Double and stays null instead.
     */
    @SerializedName("score")
    @Expose
    private int score;

    @SerializedName("user_name")
    @Expose
    private String user_name;

    @SerializedName("add_time")
    @Expose
    private long addTime;

    @SerializedName("commodity")
    @Expose
    private Commodity commodity;

    @SerializedName("total_order_price")
    @Expose
    private Double total_order_price;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }


    public Double getTotal_order_price() {
        return total_order_price;
    }

    public void setTotal_order_price(Double total_order_price) {
        this.total_order_price = total_order_price;
    }

    /**
     * Unlike the other keys, this one is camelCase in the JSON, and the annotation has to match it
     * exactly.
     */
    @SerializedName("shareLink")
    @Expose
    private String shareLink;

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Works on the same field as getUser_name and setUser_name, so a value set through one pair is
     * seen through the other.
     */
    public String getUserName() {
        return user_name;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

}
