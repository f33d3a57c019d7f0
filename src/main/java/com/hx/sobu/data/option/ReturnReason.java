/*
 * Return reasons as a KeyValue choice, keyed by display text with the code as value. As in
 * RefundReason, ZERO comes first with code 7 and the rest use 1 to 5, with no 6.
 */
package com.hx.sobu.data.option;

import com.hx.sobu.newlogin.common.KeyValue;

public enum ReturnReason implements KeyValue {
    ZERO("七天无理由退货", 7),
    ONE("快递一直未送到", 1),
    TWO("快递无跟踪记录", 2),
    THREE("空包裹/少货", 3),
    FOUR("未按约定时间发货", 4),
    FIVE("其他", 5);

    private String description;
    private Integer code;

    ReturnReason(String description, int code) {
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
