/*
 * Refund reasons as KeyValue pairs of display label and code 1 to 5; the int code passed to the
 * constructor is boxed into the Integer that getValue returns.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum RefundCaseEnum implements KeyValue<String, Integer> {
    ONE("拍错/多拍/不想要", 1), TWO("与商家协商一致退款", 2), THREE("缺货", 3), FOUR("未按约定时间发货", 4), FIVE("其他", 5);
    private String key;
    private Integer value;

    RefundCaseEnum(String key, int code) {
        this.key = key;
        this.value = code;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Integer getValue() {
        return this.value;
    }
}
