/*
 * Lists the company nature types. Each one pairs its display label, returned as the key, with its
 * numeric code, returned as the value; the codes run from 1 to 6 in declaration order.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.newlogin.common.KeyValue;

/**
 * 企业单位性质
 * 1:企业单位, 2:事业单位, 3:个体工商户 4:民办非企业单位 5:社会团体 6:个人
 */
public enum CompanyTypeEnum implements KeyValue<String, Integer> {
    ENTERPRISE_UNIT("企业单位", 1), BUSINESS_UNIT("事业单位", 2), INDIVIDUAL("个体工商户", 3), NON_ENTERPRISE("民办非企业单位", 4),
    SOCIAL_GROUPS("社会团体", 5), PERSON("个人", 6);

    private String key;

    private Integer value;

    CompanyTypeEnum(String key, int code) {
        this.key = key;
        this.value = code;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Integer getValue() {
        return value;
    }


}
