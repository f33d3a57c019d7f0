/*
 * Holds one sub-website's id and name; Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.hx.sobu.data.response.getwebfactoryeresp;

import com.talvetec.common.widget.selector.SelectorItem;

import java.io.Serializable;

import lombok.Data;

//子网站基本信息的类

@Data
public class SubWebsite implements SelectorItem, Serializable {

    private int id;
    private String name;

    /**
     * The selector label is the name.
     */
    @Override
    public String getCityName() {
        return name;
    }
}
