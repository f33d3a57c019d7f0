/*
 * Report reasons as a KeyValue choice, a three-item subset of ComplaintReason with the same names,
 * texts and codes 8, 11 and 12; SEASON_4 has ordinal 1 but code 11.
 */
package com.hx.sobu.data.option;

import com.hx.sobu.newlogin.common.KeyValue;

public enum ReportReason implements KeyValue {
    SEASON_1("货不对版", 8),
    SEASON_4("恶意骚扰", 11),
    SEASON_OTHER("其他", 12);

    private String description;
    private Integer code;

    ReportReason(String description, int code) {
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
