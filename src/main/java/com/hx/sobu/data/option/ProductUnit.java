/*
 * Product units offered as a KeyValue choice, with the unit name as key and a code 0 to 5 as
 * value; here each code equals the constant's ordinal, e.g. UNIT_3 has ordinal 2 and code 2.
 */
package com.hx.sobu.data.option;

import com.hx.sobu.newlogin.common.KeyValue;

public enum ProductUnit implements KeyValue {
    UNIT_1("米", 0),
    UNIT_2("码", 1),
    UNIT_3("千克", 2),
    UNIT_4("条", 3),
    UNIT_5("段", 4),
    UNIT_6("pcs", 5);

    private String description;
    private Integer code;

    ProductUnit(String description, Integer code) {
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
