/*
 * Company types, each a display label with a numeric code from 1 to 5, with OTHER last. Through
 * the raw KeyValue interface, getKey returns the label and getValue returns the code, both as
 * Object.
 */
package com.hx.sobu.newlogin.common;

/**
 * 公司类型
 */
public enum CompanyType implements KeyValue {

    PROVIDER("生产商", 1),
    FIRST_AGENT("一级代理", 2),
    SECOND_AGENT("二级代理", 3),
    INTERNATIONAL_AGENT("国际代理", 4),
    OTHER("其他", 5)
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

    CompanyType(String name, int code) {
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
