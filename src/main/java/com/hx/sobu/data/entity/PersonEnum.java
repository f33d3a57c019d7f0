/*
 * Maps each headcount range label to a numeric code from 11 to 15 through the KeyValue interface.
 * Callers can show the label as the key and send the code as the value.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum PersonEnum implements KeyValue<String, Integer> {
    ONE_FIVE("1-5人", 11), FIVE_TEN("5-10人", 12), TEN_FIFTY("10-50人", 13), FIFTY_HUNDRED("50-100人", 14), THAN_HUNDRED("100人以上", 15);
    private String key;
    private Integer value;

    PersonEnum(String key, int code) {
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
