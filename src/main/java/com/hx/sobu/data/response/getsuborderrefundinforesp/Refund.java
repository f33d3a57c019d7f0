/*
 * Describes the refund request part of the same response, reached through Result.getRefund(), with
 * its fields read by Gson from their @SerializedName keys.
 */
package com.hx.sobu.data.response.getsuborderrefundinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Refund {

    @Expose
    @SerializedName("re_price")
    private String rePrice;
    /**
     * Explicitly null, so unlike a list given an empty default, a response without oss_img_list
     * leaves this null and callers must check before iterating.
     */
    @Expose
    @SerializedName("oss_img_list")
    private List<OssImgList> ossImgList = null;
    @Expose
    @SerializedName("reason")
    private String reason;
    /**
     * type and refundType are primitive and read 0 when missing, while goodsStatus is a boxed
     * Integer and reads null, so only goodsStatus can show that its key was absent.
     */
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("remark")
    private String remark;
    @Expose
    @SerializedName("refund_type")
    private int refundType;
    @SerializedName("goods_status")
    @Expose
    private Integer goodsStatus;

    public Integer getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getRePrice() {
        return rePrice;
    }

    public void setRePrice(String rePrice) {
        this.rePrice = rePrice;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public List<OssImgList> getOssImgList() {
        return ossImgList;
    }

    public void setOssImgList(List<OssImgList> ossImgList) {
        this.ossImgList = ossImgList;
    }
}
