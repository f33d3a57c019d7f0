/*
 * Product categories, each a display label with a numeric code from 1 to 3. Through the raw
 * KeyValue interface, the label is the key and the code is the value, both as Object.
 */
package com.hx.sobu.newlogin.common;

public enum ProductType implements KeyValue {

    MATERIAL("面料", 1),
    AUXILIARY("辅料", 2),
    TECHNOLOGY("加工工艺", 3),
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

    ProductType(String name, int code) {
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
