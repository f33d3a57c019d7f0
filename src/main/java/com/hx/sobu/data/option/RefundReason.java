/*
 * Refund reasons as a KeyValue choice, keyed by display text with the code as value. Codes are 7,
 * then 1 to 5, with no 6; ZERO has ordinal 0 but code 7.
 */
package com.hx.sobu.data.option;

import com.hx.sobu.newlogin.common.KeyValue;

public enum RefundReason implements KeyValue {
    ZERO("七天无理由退货", 7),
    ONE("拍错/多拍/不想要", 1),
    TWO("与商家协商一致退款", 2),
    THREE("缺货", 3),
    FOUR("未按约定时间发货", 4),
    FIVE("其他", 5);

    private String description;
    private Integer code;

    RefundReason(String description, int code) {
        this.description = description;
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public Integer getCode() {
        return code;
    }

    @Override
    public Object getKey() {
        return getDescription();
    }

    @Override
    public Object getValue() {
        return getCode();
    }
}
