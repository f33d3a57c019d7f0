/*
 * Holds one element of the data list in the Result of this package. Gson fills it by matching each
 * JSON key named in @SerializedName to its field, and the plain getters and setters serve callers.
 * The @Expose marks only take effect when the Gson instance is built to exclude fields without
 * them. No field is validated or converted: prices and times stay as the strings the server sent.
 */
package com.hx.sobu.data.response.getreceiveofferlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {
    /**
     * Primitive int fields such as this one read 0 when the JSON key is missing, because Gson
     * leaves a primitive at its default and also skips an explicit JSON null for it.
     */
    @SerializedName("offer_id")
    @Expose
    private int offerId;
    @SerializedName("ostatus")
    @Expose
    private String ostatus;
    /**
     * Kept as a String, so any arithmetic or comparison on the price needs parsing by the caller;
     * cut_price below is stored the same way.
     */
    @SerializedName("offer_price")
    @Expose
    private String offerPrice;
    @Expose
    @SerializedName("cut_price")
    private String cutPrice;
    @SerializedName("offer_time")
    @Expose
    private String offerTime;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("isread")
    @Expose
    private String isread;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * Starts as an empty list, so a response without imgList yields an empty list rather than
     * null; an explicit JSON null still replaces it with null.
     */
    @Expose
    @SerializedName("imgList")
    private List<ImgList> imgList = new ArrayList<>();
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("bid")
    private int bid;
    @SerializedName("pic")
    @Expose
    private String pic;
    @Expose
    @SerializedName("is_audit")
    private int isAudit;
    @Expose
    @SerializedName("is_matching")
    private int isMatching;

    public int getIsMatching() {
        return isMatching;
    }

    public void setIsMatching(int isMatching) {
        this.isMatching = isMatching;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getOfferId() {
        return offerId;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    public String getOstatus() {
        return ostatus;
    }

    public void setOstatus(String ostatus) {
        this.ostatus = ostatus;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getOfferTime() {
        return offerTime;
    }

    public void setOfferTime(String offerTime) {
        this.offerTime = offerTime;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object.
     */
    public List<ImgList> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }
}
