/*
 * Groups the product lines of one shop in an order, with shop identity, rule name, total price,
 * deduction and product count.
 */
package com.hx.sobu.data.entity;

import java.util.List;

public class OrderDataEntity {
    /**
     * No initializer, so getDetail returns null until the list is filled; check for null before
     * looping over it.
     */
    private List<OrderDataDetailEntity> detail;
    private String shop_id = "";
    private String shop_name = "";
    private String rule_name ="";
    private String total_price = "";
    private String minus = "";
    /**
     * Stored apart from detail, so this count and detail.size() can differ if the source
     * disagrees.
     */
    private int pro_count = 0;
    private String ship_type = "";

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getRule_name() {
        return rule_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getMinus() {
        return minus;
    }

    public int getPro_count() {
        return pro_count;
    }

    public String getShip_type() {
        return ship_type;
    }

    public List<OrderDataDetailEntity> getDetail() {
        return detail;
    }
}
