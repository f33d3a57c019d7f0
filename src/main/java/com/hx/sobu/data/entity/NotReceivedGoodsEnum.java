/*
 * Lists five labelled reason options, each with a Chinese text key and an integer value, exposed
 * through the KeyValue interface.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum NotReceivedGoodsEnum implements KeyValue<String, Integer>{
    ONE("快递一直未送到",1),
    TWO("快递无跟踪记录",2),
    THREE("空包裹/少货",3),
    FOUR("未按约定时间发货",4),
    FIVE("其他",5);

    /**
     * Values run 1 to 5 in declaration order, so each value equals ordinal() + 1; FIVE is the
     * catch-all entry.
     */
    NotReceivedGoodsEnum(String key, int value) {
        this.key = key;
        this.value = value;
    }

    private String key;
    private Integer value;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
