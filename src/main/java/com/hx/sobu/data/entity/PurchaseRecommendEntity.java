/*
 * Recommended purchase request with ID, poster, status flags, quantity and text fields, read only
 * through getters. getDatetime returns add_time as a long. getCover returns pic exactly as stored,
 * with no base-address prefix, unlike the picture getters in the other purchase entities.
 */
package com.hx.sobu.data.entity;

/**
 * 
 * 供求推荐信息类
 */

public class PurchaseRecommendEntity {

	/** ID */
	private int bid = 0;
	/** 求购者ID */
	private int buyUserId = 0;
	/** 状态 */
	private int status = 0;
	/** 记录状态 */
	private int record_status = 0;
	/** 删除状态 */
	private int del_status = 0;
	/** 是否报价 */
	private int is_offer = 0;
	/** 数量 */
	private int amount = 0;
	/** 发布时间 */
	private long add_time = 0;
	/** 备注 */
	private String remark = "";
	/** 市 */
	private String city = "";
	/** 封面 */
	private String pic = "";
	/** 单位 */
	private String unit = "";

	public int getBid() {
		return this.bid;
	}

	public int getBuyUserId() {
		return this.buyUserId;
	}

	public int getStatus() {
		return this.status;
	}

	public int getRecordStatus() {
		return this.record_status;
	}

	public int getDelStatus() {
		return this.del_status;
	}

	public int getIsOffer() {
		return this.is_offer;
	}

	public int getAmount() {
		return this.amount;
	}

	public long getDatetime() {
		return this.add_time;
	}

	public String getRemark() {
		return this.remark;
	}

	public String getCity() {
		return this.city;
	}

	public String getCover() {
		return this.pic;
	}

	public String getUnit() {
		return this.unit;
	}
}
