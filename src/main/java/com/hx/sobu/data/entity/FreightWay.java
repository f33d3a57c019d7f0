/*
 * Enumerates freight options. Each gives its display label as the key and its numeric code as the
 * value, from 0 to 2 in declaration order.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

/**
 * 运费方式
 * 0  自定义运费
 * 1  运费到付
 * 2  自提
 */
public enum FreightWay implements KeyValue<String, Integer> {
    CUSTOM("自定义运费", 0), COLLECT("运费到付", 1), MAIL("自提", 2);

    private String key;

    private Integer value;

    FreightWay(String key, int code) {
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
