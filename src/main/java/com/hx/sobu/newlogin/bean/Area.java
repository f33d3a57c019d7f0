/*
 * Serializable value holding a province and a city with their numeric ids, all set through the one
 * constructor; Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package com.hx.sobu.newlogin.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class Area implements Serializable {

    private String province;

    private Integer provinceId;

    private String city;

    private Integer cityId;

    public Area(String province, Integer provinceId, String city,
                Integer cityId) {
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
    }
}
