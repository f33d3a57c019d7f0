/*
 * Annual revenue brackets, each a display label with a numeric code from 1 to 4, ordered from
 * lowest to highest. Through the raw KeyValue interface, the label is the key and the code is the
 * value, both as Object.
 */
package com.hx.sobu.newlogin.common;

/**
 * 年营业额
 */
public enum RevenueScale implements KeyValue {
    LEVER_1("100万-300万", 1),
    LEVER_2("300万-600万", 2),
    LEVER_3("600万-1000万", 3),
    LEVER_4("1000万以上", 4),
    ;

    private String name;
    private Integer code;

    @Override
    public Object getKey() {
        return this.getName();
    }

    @Override
    public Object getValue() {
        return this.getCode();
    }

    RevenueScale(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }
}
