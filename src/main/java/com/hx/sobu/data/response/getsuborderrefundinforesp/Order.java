/*
 * Describes the order side of a sub-order refund info response. Gson reads it from the keys in
 * each @SerializedName, and it sits as the order field of the Result in this package. Some numeric
 * fields are boxed Integer and others are primitive, which changes what a missing key leaves
 * behind.
 */
package com.hx.sobu.data.response.getsuborderrefundinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {
    @Expose
    @SerializedName("pay_type")
    private String payType;
    /**
     * A missing pay_time leaves 0 here, because the field is a primitive long.
     */
    @Expose
    @SerializedName("pay_time")
    private long payTime;
    /**
     * Boxed Integer, so a missing key leaves null, and unboxing it into an int without a check
     * throws NullPointerException; status and isAllowChangePrice behave the same.
     */
    @Expose
    @SerializedName("pro_type")
    private Integer proType;
    @Expose
    @SerializedName("total_price")
    private String totalPrice;
    @Expose
    @SerializedName("is_allow_change_price")
    private Integer isAllowChangePrice;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("pro_thumb_img")
    private String proThumbImg;
    @Expose
    @SerializedName("yunfei")
    private String yunfei;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Primitive, so it reads 0 when absent; it has a getter but no setter, so Gson reflection is
     * the only writer shown.
     */
    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getProType() {
        return proType;
    }

    public void setProType(Integer proType) {
        this.proType = proType;
    }

    public String getProThumbImg() {
        return proThumbImg;
    }

    public void setProThumbImg(String proThumbImg) {
        this.proThumbImg = proThumbImg;
    }

    public Integer getIsAllowChangePrice() {
        return isAllowChangePrice;
    }

    public void setIsAllowChangePrice(Integer isAllowChangePrice) {
        this.isAllowChangePrice = isAllowChangePrice;
    }


}
