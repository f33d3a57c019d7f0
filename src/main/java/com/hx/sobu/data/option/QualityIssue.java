/*
 * Quality problems as a KeyValue choice, keyed by display text with the code as value. ZERO is
 * listed first with ordinal 0 yet has code 7, while ONE to SIX carry codes 1 to 6, so the code
 * must come from getCode, not the ordinal.
 */
package com.hx.sobu.data.option;

import com.hx.sobu.newlogin.common.KeyValue;

public enum QualityIssue implements KeyValue {
    ZERO("七天无理由退货", 7),
    ONE("收到商品有瑕疵", 1),
    TWO("收到商品短码或少件", 2),
    THREE("有刺鼻味道", 3),
    FOUR("少件漏发", 4),
    FIVE("颜色、图案、材质等与商品描述不符", 5),
    SIX("其他", 6);

    private String description;
    private Integer code;

    QualityIssue(String description, int code) {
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
