/*
 * Two goods-receipt states, each giving its display label as the key and its numeric code as the
 * value: 1 for not received, 2 for received.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum GoodsStatusEnum implements KeyValue<String, Integer> {
    NOT_RECEIVED_GOODS("未收到货", 1), RECEIVED_GOODS("已收到货", 2);

    private String key;

    private Integer value;

    GoodsStatusEnum(String key, int code) {
        this.key = key;
        this.value = code;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
