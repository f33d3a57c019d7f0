/*
 * Gson model for one order entry: address, consignee and seller details, price and count text,
 * integer status flags, a list of Detail rows and a nested IsAllowTakeInfo object. Gson fills each
 * field from the JSON key in its @SerializedName. A key missing from the payload leaves the field
 * at its Java default: null for strings, lists and objects, and 0 for ints. Most members are
 * read-only. Only hasScore, secStatus and status have setters, so only those three can be changed
 * on an instance after parsing.
 */
package com.hx.sobu.data.response.orderbuyresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("buyer_message")
    @Expose
    private String buyerMessage;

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
     * Null, not an empty list, when the payload has no "detail" key, so code that loops over
     * getDetail must check for null first.
     */
    @SerializedName("detail")
    @Expose
    private List<Detail> detail;

    /**
     * An absent "has_address" key leaves this at 0, so a missing key reads the same as an explicit
     * 0. The other int flags below behave the same way.
     */
    @SerializedName("has_address")
    @Expose
    private int hasAddress;

    @SerializedName("has_score")
    @Expose
    private int hasScore;

    @SerializedName("in_stock")
    @Expose
    private int inStock;

    /**
     * Nested object with its own msg and status. It stays null when the key is missing.
     */
    @SerializedName("is_allow_take_info")
    @Expose
    private IsAllowTakeInfo isAllowTakeInfo;

    @SerializedName("is_cart")
    @Expose
    private int isCart;

    @SerializedName("order_from")
    @Expose
    private int orderFrom;

    @SerializedName("order_num")
    @Expose
    private String orderNum;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * Count arrives as a String. Using it as a number needs parsing, which throws on null or
     * non-numeric text.
     */
    @SerializedName("pro_count")
    @Expose
    private String proCount;

    @SerializedName("province")
    @Expose
    private String province;

    /**
     * Parsed separately from public_transfer_status_name below, so nothing in this class keeps the
     * code and the text in agreement.
     */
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
     * setSecStatus changes only this code, not secStatusName. After a local update the two can
     * differ until the order is parsed again.
     */
    @SerializedName("sec_status")
    @Expose
    private int secStatus;

    @SerializedName("sec_status_name")
    @Expose
    private String secStatusName;

    @SerializedName("seller_id")
    @Expose
    private int sellerId;

    @SerializedName("seller_name")
    @Expose
    private String sellerName;

    @SerializedName("ship_type")
    @Expose
    private String shipType;

    @SerializedName("show_extended")
    @Expose
    private int showExtended;

    @SerializedName("show_remind")
    @Expose
    private int showRemind;

    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Total price arrives as text, so arithmetic on it needs parsing first.
     */
    @SerializedName("total_order_price")
    @Expose
    private String totalOrderPrice;

    public String getAddress() {
        return address;
    }

    public String getBuyerMessage() {
        return buyerMessage;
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

    public List<Detail> getDetail() {
        return detail;
    }

    public int getHasAddress() {
        return hasAddress;
    }

    public int getHasScore() {
        return hasScore;
    }

    public void setHasScore(int hasScore) {
        this.hasScore = hasScore;
    }

    public int getInStock() {
        return inStock;
    }

    public IsAllowTakeInfo getIsAllowTakeInfo() {
        return isAllowTakeInfo;
    }

    public int getIsCart() {
        return isCart;
    }

    public int getOrderFrom() {
        return orderFrom;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getProCount() {
        return proCount;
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

    public void setSecStatus(int secStatus) {
        this.secStatus = secStatus;
    }

    public String getSecStatusName() {
        return secStatusName;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getShipType() {
        return shipType;
    }

    public int getShowExtended() {
        return showExtended;
    }

    public int getShowRemind() {
        return showRemind;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites the parsed status in place. No other field, such as secStatus, is touched.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalOrderPrice() {
        return totalOrderPrice;
    }
}
