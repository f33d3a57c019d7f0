/*
 * Holds one service category's id and name; getName returns the keyword field.
 */
package com.hx.sobu.data.entity;

/**
 * 本地服务 - 服务品类列表
 *
 */
public class LocalServiceEntity {

	private int cid = 0; // 分类ID
	private String keyword = ""; // 分类名称
    public int getCid() {
        return cid;
    }
    public String getName() {
        return keyword;
    }
}
