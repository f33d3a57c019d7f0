/*
 * Describes one line item of an order and also carries the state a user builds while reviewing it.
 * Fields marked @Expose mirror JSON keys such as op_id and price. The later fields, productRate
 * through imageLocalPath plus isUpoadFailed, have no JSON mapping and are set only through
 * setters. Implementing Serializable lets a whole item, review draft included, pass through Java
 * serialization.
 */
package com.hx.sobu.data.response.orderbuyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Detail implements Serializable {

    @Expose
    @SerializedName("op_id")
    private int opId;
    @Expose
    @SerializedName("pro_id")
    private int proId;
    @Expose
    @SerializedName("pro_type")
    private int proType;
    @Expose
    @SerializedName("amount")
    private int amount;
    /**
     * Price is kept as a String; Gson accepts either a JSON string or a number here, and callers
     * must parse it before any arithmetic with amount.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("unit")
    private String unit;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("cate_name")
    private String cateName;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("sec_status")
    private int secStatus;
    @Expose
    @SerializedName("sec_status_name")
    private String secStatusName;
    /**
     * Integer flag read from is_comment; an item parsed without that key reads 0.
     */
    @Expose
    @SerializedName("is_comment")
    private int is_comment;
    /**
     * proPrice comes from a separate pro_price key, so it can differ from price; both stay null if
     * their keys are absent.
     */
    @Expose
    @SerializedName("pro_price")
    private String proPrice;
    @Expose
    @SerializedName("order_pic")
    private String orderPic;
    @Expose
    @SerializedName("order_sub_num")
    private String orderSubNum;
    /**
     * seven_return_goods has a getter but no setter, so only Gson deserialization sets it; without
     * the key it stays 0.
     */
    @Expose
    @SerializedName("seven_return_goods")
    private int seven_return_goods;
    private boolean isUpoadFailed;

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getSecStatusName() {
        return secStatusName;
    }

    public void setSecStatusName(String secStatusName) {
        this.secStatusName = secStatusName;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    /**
     * The fields from here down start with defaults, so a fresh item has rating and keys at 0 and
     * empty comment text and image paths rather than nulls. Gson creates items through the
     * implicit no-arg constructor, so these defaults also hold on deserialized items unless a
     * setter later stores null.
     */
    private int productRate = 0;
    private int colorKey = 0;
    private int bugKey = 0;
    private int weightKey = 0;
    /**
     * commentContent starts as an empty string, so length checks work on a fresh item before any
     * text is entered.
     */
    private String commentContent = "";
    private String imagePath = "";
    private String imageLocalPath = "";
    public int getProductRate() {
        return productRate;
    }

    public void setProductRate(int productRate) {
        this.productRate = productRate;
    }

    public int getColorKey() {
        return colorKey;
    }

    public void setColorKey(int colorKey) {
        this.colorKey = colorKey;
    }

    public int getBugKey() {
        return bugKey;
    }

    public void setBugKey(int bugKey) {
        this.bugKey = bugKey;
    }

    public int getWeightKey() {
        return weightKey;
    }

    public void setWeightKey(int weightKey) {
        this.weightKey = weightKey;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getOrderSubNum() {
        return orderSubNum;
    }

    public void setOrderSubNum(String orderSubNum) {
        this.orderSubNum = orderSubNum;
    }

    public boolean getIsUpoadFailed() {
        return isUpoadFailed;
    }

    public void setIsUpoadFailed(boolean isUpoadFailed) {
        this.isUpoadFailed = isUpoadFailed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpId() {
        return opId;
    }

    public void setOpId(int opId) {
        this.opId = opId;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getSecStatus() {
        return secStatus;
    }

    public void setSecStatus(int secStatus) {
        this.secStatus = secStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }
}
