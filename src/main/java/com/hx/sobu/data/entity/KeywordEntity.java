/*
 * Holds one keyword that can be applied for, together with its validity in days, both read-only.
 */
package com.hx.sobu.data.entity;

/**
 * 关键字申请 - 可申请关键字
 *
 */
public class KeywordEntity {

	private int expiring = 0; // 有效期/天
	private String name = ""; // 关键词
    public String getName() {
        return this.name;
    }
    public int getExpiring() {
        return this.expiring;
    }
}
