/*
 * Gson model for one order entry with buyer and seller details, address, price and count text,
 * status codes, a share link and a list of Detail rows. Each field is filled from the JSON key in
 * its @SerializedName. Absent keys leave null, 0 or 0L. Most members are read-only. Setters exist
 * for fastArrivalStatus, hasScore, price and status, so those can be changed on an instance after
 * parsing without another request.
 */
package com.hx.sobu.data.response.ordersellresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    /**
     * Held as a long, so values beyond the int range still parse.
     */
    @SerializedName("add_time")
    @Expose
    private long addTime;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("buyer_id")
    @Expose
    private int buyerId;

    @SerializedName("buyer_message")
    @Expose
    private String buyerMessage;

    @SerializedName("buyer_name")
    @Expose
    private String buyerName;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("consignee")
    @Expose
    private String consignee;

    @SerializedName("contact_phone")
    @Expose
    private String contactPhone;

    /**
     * Count is text, so numeric use needs parsing, which throws on null or non-numeric input.
     */
    @SerializedName("count")
    @Expose
    private String count;

    /**
     * Null, not empty, when the payload has no "detail" key.
     */
    @SerializedName("detail")
    @Expose
    private List<Detail> detail;

    @SerializedName("fast_arrival_status")
    @Expose
    private int fastArrivalStatus;

    /**
     * has_address, in_stock, is_cart, order_from and seller_id are Strings in this class. Gson
     * turns a JSON number such as 1 into the text "1" for a String field, so checks on them must
     * compare text, not ints.
     */
    @SerializedName("has_address")
    @Expose
    private String hasAddress;

    @SerializedName("has_score")
    @Expose
    private int hasScore;

    @SerializedName("in_stock")
    @Expose
    private String inStock;

    @SerializedName("is_cart")
    @Expose
    private String isCart;

    @SerializedName("is_rule")
    @Expose
    private int isRule;

    @SerializedName("order_from")
    @Expose
    private String orderFrom;

    /**
     * Parsed as an int. Gson accepts a numeric JSON string such as "12" here but throws on
     * non-numeric text.
     */
    @SerializedName("order_id")
    @Expose
    private int orderId;

    @SerializedName("order_num")
    @Expose
    private String orderNum;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("province")
    @Expose
    private String province;

    @SerializedName("public_transfer_status")
    @Expose
    private int publicTransferStatus;

    @SerializedName("public_transfer_status_name")
    @Expose
    private String public_transfer_status_name;

    @SerializedName("rule_type")
    @Expose
    private int ruleType;

    /**
     * Parsed separately from secStatusName, and neither has a setter, so both keep the values the
     * server sent.
     */
    @SerializedName("sec_status")
    @Expose
    private int secStatus;

    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;

    @SerializedName("seller_id")
    @Expose
    private String sellerId;

    @SerializedName("share_link")
    @Expose
    private String shareLink;

    @SerializedName("ship_type")
    @Expose
    private String shipType;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("total_order_price")
    @Expose
    private String totalOrderPrice;

    public long getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCount() {
        return count;
    }

    public List<Detail> getDetail() {
        return detail;
    }

    public int getFastArrivalStatus() {
        return fastArrivalStatus;
    }

    /**
     * Overwrites the parsed value in place. No other field changes with it.
     */
    public void setFastArrivalStatus(int fastArrivalStatus) {
        this.fastArrivalStatus = fastArrivalStatus;
    }

    public String getHasAddress() {
        return hasAddress;
    }

    public void setHasScore(int hasScore) {
        this.hasScore = hasScore;
    }

    public String getInStock() {
        return inStock;
    }

    public String getIsCart() {
        return isCart;
    }

    public int getIsRule() {
        return isRule;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Replaces the price text in place. totalOrderPrice is left as parsed, so the two are not kept
     * in step.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getProvince() {
        return province;
    }

    public int getPublicTransferStatus() {
        return publicTransferStatus;
    }

    public String getPublic_transfer_status_name() {
        return public_transfer_status_name;
    }

    public int getRuleType() {
        return ruleType;
    }

    public int getSecStatus() {
        return secStatus;
    }

    public String getSecStatusName() {
        return secStatusName;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShipType() {
        return shipType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites the parsed status in place. secStatus and the name fields stay as parsed.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalOrderPrice() {
        return totalOrderPrice;
    }
}
