/*
 * Lists five labelled reason options, each with a Chinese text key and a value code, exposed
 * through the KeyValue interface.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum NoConformEnum implements KeyValue<String, Integer>{
    ONE("价格不符",1),
    TWO("品质不符",2),
    THREE("地区不符",3),
    FOUR("没现货",4),
    FIVE("乱报虚报",5);

    /**
     * Values run 1 to 5 in declaration order, so each value equals ordinal() + 1.
     */
    NoConformEnum(String key, int value) {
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
