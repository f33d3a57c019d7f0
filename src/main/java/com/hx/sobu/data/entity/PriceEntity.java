/*
 * Holds a year and a price as strings, both empty until filled; only getters are declared.
 */
package com.hx.sobu.data.entity;

/**
 *
 * 价格信息类
 */

public class PriceEntity {

    /** 年份 */
    private String year = "";
    /** 价格 */
    private String price = "";

    public String getYear() {
        return year;
    }

    public String getPrice() {
        return price;
    }

}
