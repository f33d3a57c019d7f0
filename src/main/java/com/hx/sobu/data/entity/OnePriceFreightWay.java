/*
 * Names four freight choices, each with a Chinese label key and a numeric code, exposed through
 * KeyValue.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum OnePriceFreightWay implements KeyValue<String, Integer>{
    TWO("自定义运费",2),
    THREE("运费到付",3),
    FOUR("自提",4),
    FIVE("卖家包邮",5);

    /**
     * Codes start at 2, not 1. The same labels appear in OpenFreightWay with different codes, so a
     * code only means something together with its enum.
     */
    OnePriceFreightWay(String key, int value) {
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
