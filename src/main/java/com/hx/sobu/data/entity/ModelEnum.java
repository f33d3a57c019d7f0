/*
 * Pairs each of five constants with a Chinese display label as its key and an integer code as its
 * value, and returns both through the KeyValue getters.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum ModelEnum implements KeyValue<String, Integer>{
    MANUFACTURER("生产厂家",11),
    DISTRIBUTION("经销批发",12),
    AGENCY("招商代理",13),
    BUSINESS_SERVICES("商业服务",14),
    OTHER("其他",15);

    /**
     * The codes run from 11 to 15 in declaration order.
     */
    ModelEnum(String key, int value) {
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
