/*
 * Grid-cell view of a purchase request whose fields all have defaults and are only read. Here
 * voice holds a length as an int rather than a path, and alter_time is a long. getPic resolves
 * relative picture paths against AppConstants.imageBaseUrl.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

/**
 * 
 * 求购Grid类 包含Grid的基本信息
 */

public class PurchaseListGridEntity {

	/** ID */
	private int bid = 0;
	/** 类型 */
	private int type = 0;
	/** 数量 */
	private int amount = 0;
	/** 状态 */
	private int status = 0;
	/** 语音长度 */
	private int voice = 0;
	/** 更新时间 */
	private long alter_time = 0;
	/** 图片路径 */
	private String pic = "";
	/** 数量计量单位 */
	private String unit = "";
	/** 所在省 */
	private String province = "";
	/** 所在市 */
	private String city = "";
	/** 求购描述备注 */
	private String remark = "";
	/** 价格 */
	private String price = "";

	public int getBid() {
		return this.bid;
	}

	public int getType() {
		return this.type;
	}

	public int getAmount() {
		return this.amount;
	}

	public int getVoice() {
		return this.voice;
	}

	public int getStatus() {
		return this.status;
	}

	public long getAlterTime() {
		return this.alter_time;
	}

	public String getPic() {
		// Null or empty gives "", an http address passes through, and a relative path such as
		// "b/3.jpg" becomes imageBaseUrl + "b/3.jpg".
		if (this.pic != null && this.pic.length() > 4) {
			if (this.pic.substring(0, 4).equals("http")) {
				return this.pic;
			}
		} else if (this.pic == null || this.pic.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.pic);
	}

	public String getUnit() {
		return this.unit;
	}

	/**
	 * 获取求购所在省
	 * */
	public String getProvince() {
		return this.province;
	}

	/**
	 * 获取求购所在市
	 * */
	public String geCity() {
		return this.city;
	}

	/**
	 * 获取求购地址（所在市）
	 * */
	public String getAddress() {
		// Returns the same city value as geCity; the province is not included.
		return this.city;
	}

	public String getRemark() {
		return this.remark;
	}

	public String getPrice() {
		return this.price;
	}
}
