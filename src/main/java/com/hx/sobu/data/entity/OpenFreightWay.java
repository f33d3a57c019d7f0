/*
 * Names four freight choices, each with a Chinese label key and a numeric code, exposed through
 * KeyValue.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum OpenFreightWay implements KeyValue<String, Integer>{
    CUSTOM("自定义运费",0),
    COLLECT("运费到付",1),
    MAIL("卖家包邮",2),
    SELF("自提",3);

    /**
     * Codes run 0 to 3. The labels match OnePriceFreightWay, but the numbering differs, so do not
     * mix codes between the two enums.
     */
    OpenFreightWay(String key, int value) {
        this.key = key;
        this.value = value;
    }

    private String key;
    private Integer value;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
