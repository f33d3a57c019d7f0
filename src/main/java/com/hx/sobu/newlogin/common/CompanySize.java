/*
 * Company size brackets, each a display label with a numeric code from 1 to 3. Through the raw
 * KeyValue interface, the label is the key and the code is the value, both returned as Object.
 */
package com.hx.sobu.newlogin.common;

/**
 * 公司规模
 */
public enum CompanySize implements KeyValue {

    LEVER_1("1-10人", 1),
    LEVER_2("10-100人", 2),
    LEVER_3("100人以上", 3),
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

    CompanySize(String name, int code) {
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
