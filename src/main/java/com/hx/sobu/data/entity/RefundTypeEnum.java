/*
 * The two refund types, each a display label with code 1 or 2, read through KeyValue's getKey and
 * getValue.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum RefundTypeEnum implements KeyValue<String, Integer> {
    BLANCE("仅退款", 1), WAY_BACK("退货退款", 2);
    private String key;
    private Integer value;

    RefundTypeEnum(String key, int code) {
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
