/*
 * Read-only holder for one product line, with its identifiers, prices, quantity, picture and
 * status codes; every field has a non-null default.
 */
package com.hx.sobu.data.entity;

public class OrderBuyCarEntity {
    /**
     * The id and all three price fields are strings, so any arithmetic needs parsing first, while
     * the type, amount and status fields are ints.
     */
    private String pro_id = "";
    private String title = "";
    private String type = "";
    private String price = "";
    private int pro_type = 0;
    private String pro_price = "";
    private int amount = 0;
    private String order_pic = "";
    private int sec_status = 0;

    public String getPro_id() {
        return pro_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public int getPro_type() {
        return pro_type;
    }

    public String getPro_price() {
        return pro_price;
    }

    public int getAmount() {
        return amount;
    }

    public String getOrder_pic() {
        return order_pic;
    }

    public int getSec_status() {
        return sec_status;
    }
}
