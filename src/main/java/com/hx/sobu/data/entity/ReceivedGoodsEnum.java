/*
 * Reasons for a problem with received goods, each a display label paired with a code from 1 to 6.
 * They are exposed through KeyValue with the label as key and the code as an Integer value.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

public enum ReceivedGoodsEnum implements KeyValue<String, Integer> {
    ONE("收到商品有瑕疵", 1), TWO("收到商品短码或少件", 2), THREE("有刺鼻味道", 3), FOUR("少件漏发", 4), FIVE("颜色、图案、材质等与商品描述不符", 5), SIX("其他", 6);
    private String key;
    private Integer value;

    ReceivedGoodsEnum(String key, int code) {
        this.key = key;
        this.value = code;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Integer getValue() {
        return this.value;
    }
}
