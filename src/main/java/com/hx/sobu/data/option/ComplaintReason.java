/*
 * Complaint reasons as a KeyValue option list: the key is the display text and the value is the
 * numeric code, 8 to 12.
 */
package com.hx.sobu.data.option;

import com.hx.sobu.newlogin.common.KeyValue;

public enum ComplaintReason implements KeyValue {
    SEASON_1("货不对版", 8),
    SEASON_2("价格不符", 9),
    SEASON_3("虚报、乱报", 10),
    SEASON_4("恶意骚扰", 11),
    SEASON_OTHER("其他", 12);

    private String description;
    private Integer code;

    ComplaintReason(String description, int code) {
        this.description = description;
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Key is the text, value the code: SEASON_OTHER gives key "其他" and value 12.
     */
    @Override
    public Object getKey() {
        return getDescription();
    }

    @Override
    public Object getValue() {
        return getCode();
    }
}
