/*
 * Holds the seven-day return setting as a single int field, with a plain getter and setter on top
 * of BaseEntity.
 */
package com.hx.sobu.data.response.setreturngoods;

import com.hx.sobu.data.entity.BaseEntity;

public class Result extends BaseEntity {
    private int seven_return_goods;//0关闭，1开启

    public int getSeven_return_goods() {
        return seven_return_goods;
    }

    public void setSeven_return_goods(int seven_return_goods) {
        this.seven_return_goods = seven_return_goods;
    }
}
