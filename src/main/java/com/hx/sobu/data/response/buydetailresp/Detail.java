/*
 * Holds one detail record from a JSON response, filled in by Gson through the @SerializedName key
 * on each field and read back through plain getters and setters. No value is checked or converted
 * here: numbers arrive as int or long, price-like and text values stay as Strings exactly as sent,
 * and nested data sits in a RefundButtonInfo object and a list of ImgList entries. A field whose
 * key is missing keeps its Java default, which is 0 for numbers and null for strings and for the
 * nested object.
 */
package com.hx.sobu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Detail {

    /**
     * This nested object is parsed from its own JSON block and is null when the response leaves
     * out the key, so callers must check it before reading its fields.
     */
    @SerializedName("refund_button_info")
    @Expose
    private RefundButtonInfo refundButtonInfo;
    /**
     * This value is read from this record's own key and is kept apart from the field with the same
     * key inside refundButtonInfo. Nothing here copies one into the other, so the two values can
     * differ.
     */
    @SerializedName("is_allow_refund")
    @Expose
    private int isAllowRefund;
    /**
     * minOrderNum and moq come from separate keys and are held side by side; no code in this class
     * compares them or limits one by the other.
     */
    @SerializedName("min_order_num")
    @Expose
    private int minOrderNum;
    /**
     * The value is kept as a String, so whatever formatting the server sends, such as decimal
     * places, passes through unchanged. Callers must parse it themselves before doing any
     * arithmetic, and the same holds for the other price fields below.
     */
    @SerializedName("goods_price")
    @Expose
    private String goodsPrice;
    @SerializedName("goods_units")
    @Expose
    private String goodsUnits;
    @SerializedName("moq")
    @Expose
    private int moq;
    @SerializedName("limit_num")
    @Expose
    private int limitNum;
    @SerializedName("cate_name")
    @Expose
    private String cateName;
    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus;
    /**
     * The field name keeps the underscore form of its key, and so do its getter and setter. The
     * annotation fixes the JSON key, so renaming the field would change only the accessor names
     * callers use, not what is parsed.
     */
    @SerializedName("public_transfer_status_name")
    @Expose
    private String public_transfer_status_name;
    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;
    /**
     * This field follows the same underscore naming as public_transfer_status_name. It is an int
     * rather than a boolean, so any number the server sends is stored as given.
     */
    @SerializedName("is_comment")
    @Expose
    private int is_comment;
    @SerializedName("rule_type")
    @Expose
    private int ruleType;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("op_id")
    @Expose
    private int opId;
    @SerializedName("pro_id")
    @Expose
    private int proId;
    @SerializedName("pro_type")
    @Expose
    private int proType;
    @SerializedName("amount")
    @Expose
    private int amount;
    @SerializedName("order_sub_num")
    @Expose
    private String orderSubNum;
    @SerializedName("sec_status")
    @Expose
    private int secStatus;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("has_rule")
    @Expose
    private int hasRule;
    @SerializedName("pro_price")
    @Expose
    private String proPrice;
    /**
     * The list starts empty, so a response without this key gives an empty list rather than null.
     * A call to setImgList with null can still leave it null.
     */
    @SerializedName("imgList")
    @Expose
    private List<ImgList> imgList = new ArrayList<>();
    @SerializedName("refund")
    @Expose
    private int refund;
    @SerializedName("complaint")
    @Expose
    private int complaint;
    @SerializedName("yunfei")
    @Expose
    private String yunfei;
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    @SerializedName("cut_units")
    @Expose
    private String cutUnits;
    @SerializedName("in_stock")
    @Expose
    private int inStock;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("info")
    @Expose
    private String info;
    /**
     * The value is held as a long, so numbers above 2147483647 still parse without overflow.
     */
    @SerializedName("pay_time")
    @Expose
    private long payTime;

    public RefundButtonInfo getRefundButtonInfo() {
        return refundButtonInfo;
    }

    public void setRefundButtonInfo(RefundButtonInfo refundButtonInfo) {
        this.refundButtonInfo = refundButtonInfo;
    }

    public int getIsAllowRefund() {
        return isAllowRefund;
    }

    public void setIsAllowRefund(int isAllowRefund) {
        this.isAllowRefund = isAllowRefund;
    }

    public int getMinOrderNum() {
        return minOrderNum;
    }

    public void setMinOrderNum(int minOrderNum) {
        this.minOrderNum = minOrderNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsUnits() {
        return goodsUnits;
    }

    public void setGoodsUnits(String goodsUnits) {
        this.goodsUnits = goodsUnits;
    }

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getPublicTransferStatus() {
        return publicTransferStatus;
    }

    public void setPublicTransferStatus(int publicTransferStatus) {
        this.publicTransferStatus = publicTransferStatus;
    }

    public String getPublic_transfer_status_name() {
        return public_transfer_status_name;
    }

    public void setPublic_transfer_status_name(String public_transfer_status_name) {
        this.public_transfer_status_name = public_transfer_status_name;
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

    public void setRuleType(int ruleType){
        this.ruleType = ruleType;
    }
    public int getRuleType(){
        return ruleType;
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

    public String getOrderSubNum() {
        return orderSubNum;
    }

    public void setOrderSubNum(String orderSubNum) {
        this.orderSubNum = orderSubNum;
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

    public int getHasRule() {
        return hasRule;
    }

    public void setHasRule(int hasRule) {
        this.hasRule = hasRule;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    /**
     * This returns the stored list itself rather than a copy, so any change a caller makes to it
     * also changes this object.
     */
    public List<ImgList> getImgList() {
        return imgList;
    }

    /**
     * The list passed in is stored as the same reference without copying, and it replaces the
     * empty default.
     */
    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public int getComplaint() {
        return complaint;
    }

    public void setComplaint(int complaint) {
        this.complaint = complaint;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public void setCutUnits(String cutUnits) {
        this.cutUnits = cutUnits;
    }

    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

}
