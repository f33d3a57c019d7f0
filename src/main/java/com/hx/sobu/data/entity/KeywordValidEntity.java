package com.hx.sobu.data.entity;

/**
 * 关键字申请 - 有效关键字列表
 *
 */
public class KeywordValidEntity {

	private String name = ""; // 关键词
	private int endtime = 0; // 到期时间
	/**
	 * 0 is also the default, so an unset status reads as valid.
	 */
	private int status = 0; // 状态 0有效 1即将到期 2到期
    public String getName() {
        return this.name;
    }
    public int getEndTime() {
        return this.endtime;
    }
    public int getStatus() {
        return this.status;
    }
}
