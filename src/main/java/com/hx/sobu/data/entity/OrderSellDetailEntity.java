/*
 * Read-only snapshot of one order as the seller sees it: buyer details, status codes, timestamps,
 * price, delivery data and countdown text. Several getter names differ from their fields, so find
 * each field through its getter.
 */
package com.hx.sobu.data.entity;

public class OrderSellDetailEntity {
    private int order_id = 0;
    private int buyer_id = 0;
    private int status = 0;
    private int sec_status = 0;
    private int refund = 0;
    private int complaint = 0;
    private long add_time = 0;
    private long pay_time = 0;
    private long send_time = 0;
    private long take_time = 0;
    private int order_from = 0;
    /**
     * Boxed Double that defaults to 0.0, so it is non-null until the private field is reassigned.
     */
    private Double price = 0d;
    private String buyer_name = "";
    private String buyer_message = "";
    private String consignee = "";
    private String address = "";
    private String contact_phone = "";
    /**
     * Countdown text is a string, apart from the long timestamps.
     */
    private String countdown = "";
    private String order_num ="";
    private String ex_order = "";
    private String ex_name = "";
    private String order_rule_type = "";
    private String ship_type = "";
    private String seller_message = "";
    private String portrait = "";
    private String rule_type_name ="";
    private String cancel_reason ="";

    public int getOrderId() {
        return order_id;
    }

    /**
     * Returns buyer_id.
     */
    public int getBuyId() {
        return buyer_id;
    }

    public int getStatus() {
        return status;
    }

    public int getSecStatus() {
        return sec_status;
    }

    public int getRefund() {
        return refund;
    }

    public int getComplaint() {
        return complaint;
    }

    public int getOrderFrom() {
        return order_from;
    }

    public long getAddTime() {
        return add_time;
    }

    public long getPayTime() {
        return pay_time;
    }

    public long getSendTime() {
        return send_time;
    }

    public long getTakeTime() {
        return take_time;
    }

    public Double getPrice() {
        return price;
    }

    public String getBuyerName() {
        return buyer_name;
    }

    public String getBuyerMessage() {
        return buyer_message;
    }

    /**
     * Returns the consignee field, not buyer_name; the recipient and the buyer can be different
     * people.
     */
    public String getContactName() {
        return consignee;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns contact_phone.
     */
    public String getPhone() {
        return contact_phone;
    }

    public String getCountDown() {
        return countdown;
    }

    public String getOrderNum() {
        return order_num;
    }

    public String getExOrder() {
        return ex_order;
    }

    public String getExName() {
        return ex_name;
    }

    public String getOrderRuleType() {
        return order_rule_type;
    }

    public String getShipType() {
        return ship_type;
    }

    public String getSellerMessage() {
        return seller_message;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRuleTypeName() {
        return rule_type_name;
    }

    /**
     * Returns the raw value; unlike the buyer-side class OrderBuyDetailEntity, a literal "null" is
     * not turned into "" here.
     */
    public String getCancel_reason() {
        return cancel_reason;
    }
}
