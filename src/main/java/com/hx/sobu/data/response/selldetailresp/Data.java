/*
 * Holds an order detail record filled by Gson from the keys named in @SerializedName: identifiers,
 * status codes with display names, time stamps, price and fee values, delivery and buyer details,
 * and a list of ProDetail entries. The accessors contain no logic, so values pass through
 * unchanged; callers read them after parsing and may overwrite most of them. Many fields get
 * defaults of 0, 0L or an empty string, which survive when the reply leaves a key out. Fields
 * without an initializer fall back to null for objects and 0 for numbers instead.
 */
package com.hx.sobu.data.response.selldetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /**
     * show_closed is an int code that stays 0 when the key is absent.
     */
    @SerializedName("show_closed")
    @Expose
    private int showClosed;

    /**
     * shareLink has a getter but no setter, so callers can only read the parsed value.
     */
    @SerializedName("shareLink")
    @Expose
    private String shareLink;

    public String getShareLink() {
        return shareLink;
    }

    @SerializedName("fast_arrival_status")
    @Expose
    private int fast_arrival_status;
    public int getFastArrivalStatus(){
        return fast_arrival_status;
    }
    public void setFastArrivalStatus(int fast_arrival_status){
         this.fast_arrival_status = fast_arrival_status;
    }

    /**
     * A boxed Double with no initializer, so it is null when the key is missing, and unboxing it
     * into a double would then throw NullPointerException.
     */
    @SerializedName("original_seller_receive_price")
    @Expose
    private Double originalSellerReceivePrice;

    public Double getOriginalSellerReceivePrice() {
        return originalSellerReceivePrice;
    }

    public void setOriginalSellerReceivePrice(Double originalSellerReceivePrice) {
        this.originalSellerReceivePrice = originalSellerReceivePrice;
    }

    /**
     * closeTime is a long, while addTime further down is an int, whose range ends at 2147483647.
     */
    @SerializedName("close_time")
    @Expose
    private long closeTime;
    @SerializedName("ship_type_id")
    @Expose
    private int shipTypeId;
    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }
    public int getShipTypeId() {
        return shipTypeId;
    }

    public void setShipTypeId(int shipTypeId) {
        this.shipTypeId = shipTypeId;
    }

    public int getShowClosed() {
        return showClosed;
    }

    public void setShowClosed(int showClosed) {
        this.showClosed = showClosed;
    }

    public changePriceStatusInfo getChangePriceStatusInfo() {
        return changePriceStatusInfo;
    }

    public void setChangePriceStatusInfo(changePriceStatusInfo changePriceStatusInfo) {
        this.changePriceStatusInfo = changePriceStatusInfo;
    }

    /**
     * The nested object's class shares its lower-case spelling with the field; the field is null
     * when the key is absent.
     */
    @SerializedName("change_price_status_info")
    @Expose
    private changePriceStatusInfo changePriceStatusInfo;
    /**
     * Kept as a String, which Gson fills from either a JSON string or a number; callers parse it
     * if they need arithmetic.
     */
    @SerializedName("yunfei")
    @Expose
    private String yunfei;

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }
    /**
     * buyerPaid, coupon_price and changePrice are Strings with no initializer, so each is null
     * when its key is absent.
     */
    @SerializedName("buyer_paid")
    @Expose
    private String buyerPaid;

    public String getBuyerPaid() {
        return buyerPaid;
    }

    public void setBuyerPaid(String buyerPaid) {
        this.buyerPaid = buyerPaid;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    @SerializedName("coupon_price")
    @Expose
    private String coupon_price;

    /**
     * These accessors sit above the field they read; the int stays 0 when the key is missing.
     */
    public int getIsAllowUpdateTotalOrderPrice() {
        return isAllowUpdateTotalOrderPrice;
    }

    public void setIsAllowUpdateTotalOrderPrice(int isAllowUpdateTotalOrderPrice) {
        this.isAllowUpdateTotalOrderPrice = isAllowUpdateTotalOrderPrice;
    }

    @SerializedName("is_allow_update_total_order_price")
    @Expose
    private int isAllowUpdateTotalOrderPrice;
    @SerializedName("change_price")
    @Expose
    private String changePrice;

    public String getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(String changePrice) {
        this.changePrice = changePrice;
    }
    /**
     * Both public-transfer fields start at 0 and the empty string, so a missing key leaves a
     * non-null name.
     */
    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus = 0;
    @SerializedName("public_transfer_status_name")
    @Expose
    private String public_transfer_status_name = "";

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

    /**
     * secStatusName has no initializer and can be null, unlike secStatus, which defaults to 0.
     */
    public String getSecStatusName() {
        return secStatusName;
    }

    public void setSecStatusName(String secStatusName) {
        this.secStatusName = secStatusName;
    }
    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;

    /**
     * rulePrice has no setter and defaults to the empty string, so getRulePrice returns an empty
     * string rather than null when the key is missing.
     */
    public String getRulePrice() {
        return rulePrice;
    }
    @SerializedName("rule_price")
    @Expose
    private String rulePrice = "";

    /**
     * A boxed Double like originalSellerReceivePrice, but starting at 0.0, so it is non-null when
     * the key is absent; it has no setter.
     */
    public Double getOrderTotalAmount() {
        return orderTotalAmount;
    }
    @SerializedName("order_total_amount")
    @Expose
    private Double orderTotalAmount = 0.0;

    /**
     * ruleType is an int code, while orderRuleType below is a String and ruleTypeName holds text;
     * each is parsed independently from its own key.
     */
    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    @SerializedName("rule_type")
    @Expose
    private int ruleType = 0;
    /**
     * The fields from orderId to expressTime all take explicit defaults of 0, 0L or the empty
     * string, which remain when the reply omits a key.
     */
    @SerializedName("order_id")
    @Expose
    private int orderId = 0;
    @SerializedName("order_num")
    @Expose
    private String orderNum = "";
    @SerializedName("price")
    @Expose
    private String price = "";
    @SerializedName("order_from")
    @Expose
    private int orderFrom = 0;
    @SerializedName("status")
    @Expose
    private int status = 0;
    @SerializedName("sec_status")
    @Expose
    private int secStatus = 0;
    /**
     * addTime is an int while the other time fields are longs; Gson rejects an integer too large
     * for int rather than truncating it.
     */
    @SerializedName("add_time")
    @Expose
    private int addTime = 0;
    /**
     * shipType is a String while shipTypeId above is an int; they come from the distinct keys
     * ship_type and ship_type_id.
     */
    @SerializedName("ship_type")
    @Expose
    private String shipType = "";
    /**
     * payTime, sendTime, takeTime, autoTakeTime and expressTime default to 0L, the same value a
     * reply without the key leaves; this class fixes no time unit.
     */
    @SerializedName("pay_time")
    @Expose
    private long payTime = 0L;
    @SerializedName("send_time")
    @Expose
    private long sendTime = 0L;
    @SerializedName("take_time")
    @Expose
    private long takeTime = 0L;
    @SerializedName("auto_take_time")
    @Expose
    private long autoTakeTime = 0L;
    @SerializedName("express_time")
    @Expose
    private long expressTime = 0L;

    /**
     * has_score defaults to 0 and is returned unchanged.
     */
    public int getHasScore() {
        return hasScore;
    }

    public void setHasScore(int hasScore) {
        this.hasScore = hasScore;
    }

    @SerializedName("has_score")
    @Expose
    private int hasScore = 0;

    /**
     * The delivery and buyer fields default to the empty string or 0, so a reply that omits them
     * gives blank values, not null.
     */
    @SerializedName("consignee")
    @Expose
    private String consignee = "";
    @SerializedName("contact_phone")
    @Expose
    private String contactPhone = "";
    @SerializedName("address")
    @Expose
    private String address = "";
    @SerializedName("buyer_id")
    @Expose
    private int buyerId = 0;
    @SerializedName("buyer_name")
    @Expose
    private String buyerName = "";
    @SerializedName("portrait")
    @Expose
    private String portrait = "";
    @SerializedName("buyer_message")
    @Expose
    private String buyerMessage = "";
    @SerializedName("cancel_reason")
    @Expose
    private String cancelReason = "";

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    public void setRuleTypeName(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

    /**
     * ruleTypeName has no initializer, so it is null when absent, unlike the empty-string defaults
     * around it.
     */
    @SerializedName("rule_type_name")
    @Expose
    private String ruleTypeName;

    public String getOrderRuleType() {
        return orderRuleType;
    }

    public void setOrderRuleType(String orderRuleType) {
        this.orderRuleType = orderRuleType;
    }

    /**
     * orderRuleType is a String, kept apart from the int ruleType; each holds what its own key
     * sent.
     */
    @SerializedName("order_rule_type")
    @Expose
    private String orderRuleType;
    /**
     * autoCancelHour is text and autoCancelTime an int; they come from separate keys, and this
     * class does not derive one from the other.
     */
    @SerializedName("auto_cancel_hour")
    @Expose
    private String autoCancelHour = "";
    @SerializedName("auto_cancel_time")
    @Expose
    private int autoCancelTime = 0;
    /**
     * countdown is kept as the server's string and is not recomputed here.
     */
    @SerializedName("countdown")
    @Expose
    private String countdown = "";
    @SerializedName("express_info")
    @Expose
    private String expressInfo = "";
    @SerializedName("ex_order")
    @Expose
    private String exOrder = "";
    @SerializedName("ex_name")
    @Expose
    private String exName = "";
    @SerializedName("refund")
    @Expose
    private int refund = 0;
    @SerializedName("complaint")
    @Expose
    private int complaint = 0;
    /**
     * Starts as an empty list, so a reply without proDetail gives zero items instead of null; each
     * element is parsed as a ProDetail.
     */
    @SerializedName("proDetail")
    @Expose
    private List<ProDetail> proDetail = new ArrayList<>();
    /**
     * role has a getter but no setter.
     */
    @SerializedName("role")
    @Expose
    private int role = 0;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(int orderFrom) {
        this.orderFrom = orderFrom;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSecStatus() {
        return secStatus;
    }

    public void setSecStatus(int secStatus) {
        this.secStatus = secStatus;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public long getAutoTakeTime() {
        return autoTakeTime;
    }

    public void setAutoTakeTime(long autoTakeTime) {
        this.autoTakeTime = autoTakeTime;
    }

    public long getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(long expressTime) {
        this.expressTime = expressTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getAutoCancelHour() {
        return autoCancelHour;
    }

    public void setAutoCancelHour(String autoCancelHour) {
        this.autoCancelHour = autoCancelHour;
    }

    public int getAutoCancelTime() {
        return autoCancelTime;
    }

    public void setAutoCancelTime(int autoCancelTime) {
        this.autoCancelTime = autoCancelTime;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }

    public String getExOrder() {
        return exOrder;
    }

    public void setExOrder(String exOrder) {
        this.exOrder = exOrder;
    }

    public String getExName() {
        return exName;
    }

    public void setExName(String exName) {
        this.exName = exName;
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

    /**
     * Returns the live list, not a copy, so adding or removing items changes this object.
     */
    public List<ProDetail> getProDetail() {
        return proDetail;
    }

    /**
     * Replaces the list outright; passing null makes getProDetail return null.
     */
    public void setProDetail(List<ProDetail> proDetail) {
        this.proDetail = proDetail;
    }

    public int getRole() {
        return role;
    }
}
