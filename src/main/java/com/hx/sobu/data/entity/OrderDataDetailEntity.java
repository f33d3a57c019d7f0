/*
 * Read-only holder for one product line inside an order group, with its cover, price strings, rule
 * id, name, quantity and type codes.
 */
package com.hx.sobu.data.entity;

public class OrderDataDetailEntity {
    private String cover = "";
    private String discount = "";
    private String price = "";
    private String units = "";
    private String rule_id = "";
    private int pro_id = 0;
    private String name = "";
    /**
     * Has no initializer, but as an int field it still starts at 0, like the others.
     */
    private int amount;
    private int pro_type = 0;
    private int order_type = 0;

    public String getCover() {
        return cover;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * Price and discount are strings, so any arithmetic needs parsing first.
     */
    public String getPrice() {
        return price;
    }

    public String getUnits() {
        return units;
    }

    public String getRule_id() {
        return rule_id;
    }

    public int getPro_id() {
        return pro_id;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public int getPro_type() {
        return pro_type;
    }

    public int getOrder_type() {
        return order_type;
    }
}
