/*
 * Holds one service area's id and name, read-only once filled.
 */
package com.hx.sobu.data.entity;

/**
 * 本地服务 - 服务区域列表
 *
 */
public class LocalServiceAreaEntity {

	private int aid = 0; // 地区ID
	private String area = ""; // 地区名称
    public int getAid() {
        return aid;
    }
    public String getArea() {
        return area;
    }
}
