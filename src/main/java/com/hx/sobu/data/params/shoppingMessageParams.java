/*
 * Per-shop order data: shop id, shipping type, a message and a custom freight, exposed both as
 * public fields and through plain getters and setters. custom_freight is a String, so callers
 * receive the amount as text.
 */
package com.hx.sobu.data.params;

import java.io.Serializable;

/**
 * 商铺运费对象
 *
 */

public class shoppingMessageParams implements Serializable {
    public int shop_id;
    public int shop_ship_type; //0无运费  1 包邮 2议价  3定额
    public String message; //留言信息
    /**
     * Nothing here ties custom_freight to shop_ship_type; the setter accepts any value whatever
     * the shipping type.
     */
    public String custom_freight;  //当为3时候 为最新定额运费

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCustom_freight() {
        return custom_freight;
    }

    public void setCustom_freight(String custom_freight) {
        this.custom_freight = custom_freight;
    }

    public int getShop_ship_type() {
        return shop_ship_type;
    }

    public void setShop_ship_type(int shop_ship_type) {
        this.shop_ship_type = shop_ship_type;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }
}
