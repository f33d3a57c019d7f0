package com.hx.sobu.data.entity;

/**
 * 关键字申请 - 申请列表
 *
 */
public class KeywordListEntity {

	private String name = ""; // 关键词
	private int pass = 0; // 是否报审
	/**
	 * 0 is also the default, so an unset status reads as under review.
	 */
	private int status = 0; // 审核状态 0审核中 1审核通过 2审核失败
	public String getName() {
        return this.name;
    }
    public int getPass() {
        return this.pass;
    }
    public int getStatus() {
        return this.status;
    }
}
