/*
 * Holds a courier's name and code; both are empty strings until filled and are read only through
 * getters.
 */
package com.hx.sobu.data.entity;

/**
 * 物流
 */
public class ExpressComEntity {

	private String ex_name = ""; // 物流
	private String ex_code = "";
    public String getExName() {
        return this.ex_name;
    }
    public String getExCode() {
        return this.ex_code;
    }
}
