/*
 * Holds an order number and an int seven_return_goods value. Neither has an initializer, so
 * order_num starts null and seven_return_goods starts at 0.
 */
package com.hx.sobu.data.entity;

public class RefundJsEntity {
    private String order_num;
    private int seven_return_goods;

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public void setSeven_return_goods(int seven_return_goods) {
        this.seven_return_goods = seven_return_goods;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
