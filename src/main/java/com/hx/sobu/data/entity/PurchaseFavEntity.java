/*
 * Favourite purchase-request record built either empty or from explicit values. reward is 0 after
 * either constructor, since neither takes a reward and no setter exists. The picture and voice
 * getters resolve relative paths against AppConstants.imageBaseUrl and leave absolute http
 * addresses unchanged.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

/**
 * 
 * 求购收藏信息类 包含求购收藏的基本信息，含数量、状态等
 */

public class PurchaseFavEntity {

	/** ID */
	private int bid = 0;
	/** 数量 */
	private int amount = 0;
	/** 赏金 */
	private int reward = 0;
	/** 状态 */
	private int status = 0;
	/** 类别 */
	private int type = 0;
	/** 备注 */
	private String remark = "";
	/** 图片路径 */
	private String pic = "";
	/** 省 */
	private String province = "";
	/** 市 */
	private String city = "";
	/** 语音路径 */
	private String voice = "";

	/**
	 * 构造函数
	 * */
	public PurchaseFavEntity() {
		// Repeats the field initializers, so an empty instance has zero numbers and empty strings.
		this.bid = 0;
		this.amount = 0;
		this.reward = 0;
		this.status = 0;
		this.type = 0;
		this.remark = "";
		this.pic = "";
		this.province = "";
		this.city = "";
		this.voice = "";
	}

	/**
	 * 构造函数
	 * 
	 * @param bid
	 *            ID
	 * @param amount
	 *            购买数量
	 * @param status
	 *            购买状态
	 * @param type
	 *            购买类别
	 * @param remark
	 *            备注
	 * @param pic
	 *            图片路径
	 * @param province
	 *            省
	 * @param city
	 *            市
	 * @param voice
	 *            语音路径
	 * */
	public PurchaseFavEntity(int bid, int amount, int status, int type,
			String remark, String pic, String province, String city,
			String voice) {
		// Arguments are stored as given. A null remark, province or city stays null, while a null
		// pic or voice still reads back as "" through its getter.
		this.bid = bid;
		this.amount = amount;
		this.reward = 0; // 赏金默认为0
		this.status = status;
		this.type = type;
		this.remark = remark;
		this.pic = pic;
		this.province = province;
		this.city = city;
		this.voice = voice;
	}

	public int getBid() {
		return this.bid;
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

	public int getType() {
		return this.type;
	}

	public String getPic() {
		// For example, "pics/2.png" becomes imageBaseUrl + "pics/2.png". "abc" is also prefixed,
		// because the http check runs only on values longer than four characters.
		if (this.pic != null && this.pic.length() > 4) {
			if (this.pic.substring(0, 4).equals("http")) {
				return this.pic;
			}
		} else if (this.pic == null || this.pic.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.pic);
	}
	
	public String getProvince() {
		return this.province;
	}

	public String getCity() {
		return this.city;
	}

	public String getRemark() {
		return this.remark;
	}

	public String getVoice() {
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
