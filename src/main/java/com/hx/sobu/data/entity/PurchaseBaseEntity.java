/*
 * Purchase-request record with ID, type, quantity, reward, status and media paths. Every field has
 * a default and only getters are declared, so nothing in this class changes them. getPic and
 * getVoice both resolve relative paths against AppConstants.imageBaseUrl and pass absolute http
 * addresses through.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

/**
 * 
 * 求购基本信息类 包括求购类的所有公用属性、状态
 */

public class PurchaseBaseEntity {

	/** 求购ID */
	private int bid = 0;
	/** 类型 */
	private int type = 0;
	/** 数量 */
	private int amount = 0;
	/** 赏金 */
	private int reward = 0;
	/** 求购状态 */
	private int status = 0;
	/** 备注 */
	private String remark = "";
	/** 图片链接 */
	private String pic = "";
	/** 单位 */
	private String unit = "";
	/** 语音链接 */
	private String voice = "";

	public int getBid() {
		return this.bid;
	}

	public int getType() {
		return this.type;
	}

	public int getAmount() {
		return this.amount;
	}

	public int getReward() {
		return this.reward;
	}

	public int getStatus() {
		return this.status;
	}

	public String getPic() {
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

	public String getRemark() {
		return this.remark;
	}

	public String getVoice() {
		// The voice path uses the same image base address as pictures; for example "v/1.amr"
		// becomes imageBaseUrl + "v/1.amr".
		if (this.voice != null && this.voice.length() > 4) {
			if (this.voice.substring(0, 4).equals("http")) {
				return this.voice;
			}
		} else if (this.voice == null || this.voice.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.voice);
	}
}
