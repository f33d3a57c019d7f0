/*
 * Top level of a sub-order refund info response. It ties the nested Order and Refund objects to
 * several price strings, all bound by Gson to their @SerializedName keys.
 */
package com.hx.sobu.data.response.getsuborderrefundinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    /**
     * Nested objects are null when their key is missing, so getOrder() and getRefund() may return
     * null and a chained call like getOrder().getTitle() can throw.
     */
    @Expose
    @SerializedName("order")
    private Order order;
    @Expose
    @SerializedName("refund")
    private Refund refund;
    /**
     * All price amounts here are Strings holding whatever the server sent; no parsing or summing
     * happens in this class.
     */
    @Expose
    @SerializedName("refund_price")
    private String refundPrice;
    @SerializedName("refund_price_desc")
    @Expose
    private String refundPriceDesc;
    @Expose
    @SerializedName("ship_price")
    private String shipPrice;

    @Expose
    @SerializedName("refund_ship_price")
    private String refundShipPrice;

    public String getRefundShipPrice() {
        return refundShipPrice;
    }

    public void setRefundShipPrice(String refundShipPrice) {
        this.refundShipPrice = refundShipPrice;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Refund getRefund() {
        return refund;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getRefundPriceDesc() {
        return refundPriceDesc;
    }

    public void setRefundPriceDesc(String refundPriceDesc) {
        this.refundPriceDesc = refundPriceDesc;
    }

    public String getShipPrice() {
        return shipPrice;
    }

    public void setShipPrice(String shipPrice) {
        this.shipPrice = shipPrice;
    }
}
