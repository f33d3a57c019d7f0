/*
 * Holds one order's detail as decoded by Gson: each field takes the JSON key named in its
 * annotation, and accessors hand values back unchanged, with no checks or derived values. Nested
 * parts come from other types: the proDetail array becomes Detail items, rule_list becomes
 * RuleList items from the order-rule responses, coupon_list a CouponList from the order-product
 * responses, and is_allow_take_info an IsAllowTakeInfo. Initializers set what a missing key
 * leaves; fields without one fall back to 0, or to null for objects and Strings. Several
 * price-keyed values stay Strings, while coupon_price is a Double.
 */
package com.hx.sobu.data.response.buydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.getorderproductresp.CouponList;
import com.hx.sobu.data.response.orderruleresp.RuleList;

import java.util.ArrayList;
import java.util.List;

public class Data {
    /**
     * public_transfer_status arrives as a number here and as text in public_transfer_status_name
     * below. Nothing in this class keeps the two in step.
     */
    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus;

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

    @SerializedName("public_transfer_status_name")
    @Expose
    private String public_transfer_status_name;
    /**
     * seven_return_goods has a getter but no setter, so only Gson fills it. It is 0 when the key
     * is absent.
     */
    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    @SerializedName("seven_return_goods")
    @Expose
    private int seven_return_goods;
    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * close_time is held as a long, like the other time values except auto_cancel_time. It is 0
     * when missing, since it has no initializer.
     */
    @SerializedName("close_time")
    @Expose
    private long closeTime;
    public int getShowRemind() {
        return showRemind;
    }

    public void setShowRemind(int showRemind) {
        this.showRemind = showRemind;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    @SerializedName("pay_type")
    @Expose
    private int pay_type;
    /**
     * show_remind and show_extended below are plain ints with no initializer, so a missing key
     * leaves 0.
     */
    @SerializedName("show_remind")
    @Expose
    private int showRemind;

    public int getShowExtended() {
        return showExtended;
    }

    public void setShowExtended(int showExtended) {
        this.showExtended = showExtended;
    }

    @SerializedName("show_extended")
    @Expose
    private int showExtended;

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    /**
     * seller_phone has no initializer, so it is null when absent. By contrast, phone defaults to
     * an empty String.
     */
    @SerializedName("seller_phone")
    @Expose
    private String sellerPhone;


    /**
     * yunfei and change_price are kept as Strings with no initializer, so they are null when
     * absent. Gson's String reading turns a JSON number such as 12.50 into the text 12.50.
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
     * The JSON key is proDetail, not detail. The empty ArrayList means getDetail returns an empty
     * list when the key is missing, though an explicit JSON null or setDetail(null) still yields
     * null.
     */
    @SerializedName("proDetail")
    @Expose
    private List<Detail> detail = new ArrayList<>();
    @SerializedName("seller_message")
    @Expose
    private String sellerMessage = "";
    /**
     * rule_list starts as an empty list for the same reason. rule_id below has no initializer and
     * reads 0 when absent.
     */
    @SerializedName("rule_list")
    @Expose
    private List<RuleList> ruleList = new ArrayList<>();
    @SerializedName("rule_id")
    @Expose
    private int ruleId;
    /**
     * Each initializer from here on is what a missing key leaves: 0 for ints and an empty String
     * for text. So getOrderNum and getTotalOrderPrice only return null when the JSON holds an
     * explicit null.
     */
    @SerializedName("order_id")
    @Expose
    private int orderId = 0;
    @SerializedName("order_num")
    @Expose
    private String orderNum = "";
    @SerializedName("total_order_price")
    @Expose
    private String totalOrderPrice = "";
    @SerializedName("order_from")
    @Expose
    private int orderFrom=0;
    @SerializedName("status")
    @Expose
    private int status = 0;

    public int getSecStatus() {
        return secStatus;
    }

    public void setSecStatus(int secStatus) {
        this.secStatus = secStatus;
    }

    /**
     * sec_status pairs with sec_status_name further down. The number defaults to 0, but the name
     * has no initializer and is null when absent.
     */
    @SerializedName("sec_status")
    @Expose
    private int secStatus = 0;
    /**
     * add_time and the pay, send, take, auto_take and express times below are longs that stay 0
     * when their keys are missing, so callers see 0 rather than null for an omitted time.
     */
    @SerializedName("add_time")
    @Expose
    private long addTime = 0;
    /**
     * ship_type is text defaulting to an empty String; ship_type_id below is a separate numeric
     * key with no initializer.
     */
    @SerializedName("ship_type")
    @Expose
    private String shipType = "";

    public int getShipTypeId() {
        return shipTypeId;
    }

    public void setShipTypeId(int shipTypeId) {
        this.shipTypeId = shipTypeId;
    }

    @SerializedName("ship_type_id")
    @Expose
    private int shipTypeId;
    @SerializedName("pay_time")
    @Expose
    private long payTime = 0;
    @SerializedName("send_time")
    @Expose
    private long sendTime = 0;
    @SerializedName("take_time")
    @Expose
    private long takeTime = 0;
    @SerializedName("auto_take_time")
    @Expose
    private long autoTakeTime = 0;
    @SerializedName("express_time")
    @Expose
    private long expressTime = 0;
    /**
     * has_score and has_address are ints, not booleans, so Gson expects JSON numbers for them; a
     * missing key leaves 0.
     */
    @SerializedName("has_score")
    @Expose
    private int hasScore = 0;
    @SerializedName("has_address")
    @Expose
    private int hasAddress=0;
    @SerializedName("phone")
    @Expose
    private String phone = "";
    /**
     * address and detail_address are separate keys. address defaults to an empty String, while
     * detail_address has no initializer and is null when missing.
     */
    @SerializedName("address")
    @Expose
    private String address = "";

    public String getDetailAddress() {
        return detail_address;
    }

    @SerializedName("detail_address")
    @Expose
    private String detail_address;

    public void setDetailAddress(String detail_address) {
        this.detail_address = detail_address ;
    }

    @SerializedName("seller_id")
    @Expose
    private int sellerId=0;
    @SerializedName("seller_name")
    @Expose
    private String sellerName = "";
    /**
     * The JSON key message feeds buyerMessage, read and written through getBuyerMessage and
     * setBuyerMessage. seller_message above is a different key.
     */
    @SerializedName("message")
    @Expose
    private String buyerMessage = "";
    @SerializedName("cancel_reason")
    @Expose
    private String cancelReason = "";
    /**
     * auto_cancel_hour is text, while auto_cancel_time below is an int, narrower than the long
     * used by the other time fields. A number beyond the int range makes Gson's int parsing throw
     * JsonSyntaxException.
     */
    @SerializedName("auto_cancel_hour")
    @Expose
    private String autoCancelHour = "";
    @SerializedName("auto_cancel_time")
    @Expose
    private int autoCancelTime;
    /**
     * auto_take_hour has no initializer, so unlike auto_cancel_hour it is null, not an empty
     * String, when missing.
     */
    @SerializedName("auto_take_hour")
    @Expose
    private String autoTakeHour ;
    @SerializedName("express_info")
    @Expose
    private String expressInfo = "";
    @SerializedName("ex_order")
    @Expose
    private String exOrder = "";
    @SerializedName("ex_name")
    @Expose
    private String exName = "";
    /**
     * is_cart is read as an int and is 0 when the key is absent.
     */
    @SerializedName("is_cart")
    @Expose
    private int isCart = 0;
    @SerializedName("rule_price")
    @Expose
    private String rulePrice = "";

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
     * rule_type_name and order_rule_type are text defaulting to an empty String, while rule_type
     * further down is a separate int key.
     */
    @SerializedName("rule_type_name")
    @Expose
    private String ruleTypeName = "";
    @SerializedName("order_rule_type")
    @Expose
    private String orderRuleType = "";
    /**
     * refund and complaint are ints that stay 0 when their keys are missing.
     */
    @SerializedName("refund")
    @Expose
    private int refund =0;
    @SerializedName("complaint")
    @Expose
    private int complaint=0;
    @SerializedName("portrait")
    @Expose
    private String portrait = "";
    /**
     * province_id and city_id have no initializer, so they read 0 when absent. By contrast, the
     * province and city names default to an empty String.
     */
    @SerializedName("province_id")
    @Expose
    private int provinceId ;//省id
    @SerializedName("city_id")
    @Expose
    private int cityId ;//市id
    /**
     * The JSON key username feeds the field userName.
     */
    @SerializedName("username")
    @Expose
    private String userName = "";
    @SerializedName("province")
    @Expose
    private String province = "";//省名称
    @SerializedName("city")
    @Expose
    private String city = "";//城市名
    @SerializedName("certification_type")
    @Expose
    private int certificationType;
    /**
     * Gson builds an IsAllowTakeInfo from the is_allow_take_info object. The field is null when
     * the key is missing.
     */
    @SerializedName("is_allow_take_info")
    @Expose
    private IsAllowTakeInfo isAllowTakeInfo;

    @SerializedName("rule_type")
    @Expose
    private int ruleType;

    public IsAllowTakeInfo getIsAllowTakeInfo() {
        return isAllowTakeInfo;
    }

    public void setIsAllowTakeInfo(IsAllowTakeInfo isAllowTakeInfo) {
        this.isAllowTakeInfo = isAllowTakeInfo;
    }

    public CouponList getCouponList() {
        return couponList;
    }

    /**
     * coupon_list is a public field with a getter but no setter, so other code can assign it
     * directly. It is null when the key is absent.
     */
    @SerializedName("coupon_list")
    @Expose
    public CouponList couponList ;

    /**
     * role has a getter but no setter, so only Gson fills it. It is 0 when the key is missing.
     */
    @SerializedName("role")
    @Expose
    private int role;

    public int getRole() {
        return role;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public int getRuleType() {
        return ruleType;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public String getRuleScope() {
        return ruleScope;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setRuleScope(String ruleScope) {
        this.ruleScope = ruleScope;
    }

    /**
     * coupon_price is a boxed Double starting at 0.0. A missing key keeps 0.0, but an explicit
     * JSON null sets it to null, and unboxing that getter result then throws NullPointerException.
     */
    @SerializedName("coupon_price")
    @Expose
    private Double couponPrice = 0.0;
    /**
     * rule_scope and order_total_amount are text defaulting to an empty String, unlike
     * coupon_price above, which is numeric.
     */
    @SerializedName("rule_scope")
    @Expose
    private String ruleScope = "";
    @SerializedName("order_total_amount")
    @Expose
    private String orderTotalAmount = "";

    /**
     * Returns the stored list, not a copy, so a caller that adds or removes rules changes this
     * object.
     */
    public List<RuleList> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleList> ruleList) {
        this.ruleList = ruleList;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }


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

    public String getTotalOrderPrice() {
        return totalOrderPrice;
    }

    public void setTotalOrderPrice(String totalOrderPrice) {
        this.totalOrderPrice = totalOrderPrice;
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

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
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

    public int getHasScore() {
        return hasScore;
    }

    public void setHasScore(int hasScore) {
        this.hasScore = hasScore;
    }
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }




    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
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

    public int getAutoCancelTime() {return autoCancelTime;}

    public void setAutoCancelTime(int autoCancelTime) {this.autoCancelTime = autoCancelTime;}

    public String getAutoTakeHour() {
        return autoTakeHour;
    }

    public void setAutoTakeHour(String autoTakeHour) {
        this.autoTakeHour = autoTakeHour;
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

    public int getIsCart() {
        return isCart;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    public String getRulePrice() {
        return rulePrice;
    }

    public void setRulePrice(String rulePrice) {
        this.rulePrice = rulePrice;
    }

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    public void setRuleTypeName(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

    public String getOrderRuleType() {
        return orderRuleType;
    }

    public void setOrderRuleType(String orderRuleType) {
        this.orderRuleType = orderRuleType;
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
     * Returns the stored list, not a copy, so a caller that adds or removes items changes this
     * object's contents.
     */
    public List<Detail> getDetail() {
        return detail;
    }

    /**
     * Stores the given list reference as it is, null included, replacing the empty default.
     */
    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSellerMessage() {
        return sellerMessage;
    }

    /**
     * Accepts null, which replaces the empty-String default that a missing seller_message would
     * have left.
     */
    public void setSellerMessage(String sellerMessage) {
        this.sellerMessage = sellerMessage;

    }

    public void setHasAddress(int hasAddress) {
        this.hasAddress = hasAddress;
    }

    public int getHasAddress() {
        return hasAddress;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getUserName() {
        return userName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
