/*
 * Staff roles, each a display label with a numeric code from 1 to 4. Through the raw KeyValue
 * interface, getKey returns the label and getValue returns the code, both as Object.
 */
package com.hx.sobu.newlogin.common;

public enum StaffRole implements KeyValue {

    GENERAL_MANAGER("总经理", 1),
    SELLER_MANAGER("销售经理", 2),
    SELLER("业务员", 3),
    ADVISER("面料顾问", 4),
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

    StaffRole(String name, int code) {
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
