/*
 * Product record holding identity, pricing, location, image and counter fields, and overriding
 * several Datum accessors so it can be used where a Datum is expected. The no-argument constructor
 * fills every string field, QRcode included, with empty text or a fixed default such as "0" or
 * "2". The seven-argument constructor sets the same defaults for all fields it is not given except
 * QRcode, which stays null. getCover turns a relative cover path into a full address by prefixing
 * AppConstants.imageBaseUrl, and passes absolute http addresses through unchanged.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.data.response.getusershopresp.Datum;
import com.hx.sobu.util.AppConstants;

/**
 * 
 * 产品基本信息类 包括产品类的所有公用属性、状态
 */

public class ProductBaseEntity extends Datum {

	/** 产品ID */
	private int pid = 0;
	/** 类型 */
	private int type = 0;
	/** 更新时间 */
	private int alter_time = 0;
	/** 点击数 */
	private int clicks = 0;

	/** 产品类型 */
	private int product_type = 0;

	/** 产品价格 */
	private String price = "";
	/** 产品详情，质地、成分等 */
	private String fabric_detail = "";
	/** 产品名称 */
	private String name = "";
	/** 产品用途 */
	private String uses = "";
	/** 产品所属省区 */
	private String province = "";
	/** 产品所属城市 */
	private String city = "";
	/** 封面 */
	private String cover = "";
	/** 门幅 */
	private String p_width = "";
	/** 成分 */
	private String component = "";
	/** 收藏数 */
	private String collection_count = "0";
	/** 删除状态 **/
	private String del_status = "2";
	private String shareLink = "";
	/**
	 * -1 is the starting value until setRole stores a real role.
	 */
	private int role = -1;
	
	private String shop_score = "0";
	
	private int eval_count = 0;
	
	/**
	 * No initializer, unlike the other string fields, so it is null unless a constructor assigns
	 * it.
	 */
	private String QRcode;
	private String unit="";
	/**
	 * 空产品类的构造函数
	 * */
	public ProductBaseEntity() {
		// Repeats the field initializers; the assignment to QRcode is what makes it empty here
		// rather than null.
		this.price = "";
		this.fabric_detail = "";
		this.name = "";
		this.uses = "";
		this.province = "";
		this.city = "";
		this.cover = "";
		this.p_width = "";
		this.component = "";
		this.collection_count = "0";
		this.del_status = "2";
		this.shareLink = "";
		this.role = -1;
		this.shop_score = "0";
		this.eval_count = 0;
		this.QRcode = "";
		this.unit = "";
	}
	/**
	 * 产品类的构造函数
	 * */
	public ProductBaseEntity(int pid, int type, int product_type, String price,
							 String fabric_detail, String name, String uses) {
		this.pid = pid;
		this.type = type;
		this.product_type = product_type;
		this.price = price;
		this.fabric_detail = fabric_detail;
		this.name = name;
		this.uses = uses;
		
		// Fields not passed in get the same defaults as in the empty constructor, except QRcode,
		// which is left null.
		this.alter_time = 0;
		this.clicks = 0;
		this.province = "";
		this.city = "";
		this.cover = "";
		this.p_width = "";
		this.component = "";
		this.collection_count = "0";
		this.del_status = "2";
		this.shareLink = "";
		this.role = -1;
		this.shop_score = "0";
		this.eval_count = 0;

		this.unit = "";
	}

	public int getProId() {
		return this.pid;
	}

	public int getTime() {
		return this.alter_time;
	}

	@Override
	public int getClicks() {
		return this.clicks;
	}

	@Override
	public int getType() {
		return this.type;
	}

	public int getProductType() {
		return this.product_type;
	}

	@Override
	public String getCover() {
		if (this.cover != null && this.cover.length() > 4) {
			if (this.cover.substring(0, 4).equals("http")) {
				return this.cover;
			}
		} else if (this.cover == null || this.cover.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.cover);
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getPrice() {
		return this.price;
	}

	public String getDetail() {
		return this.fabric_detail;
	}

	/**
	 * Returns the city alone, the same value as getCity; the province is not joined in.
	 */
	public String getAddress() {
		return this.city;
	}

	public String getProvince() {
		return this.province;
	}

	public String getCity() {
		return this.city;
	}

	public String getPWidth() {
		return this.p_width;
	}

	public String getUses() {
		return this.uses;
	}

	public String getComponent() {
		return this.component;
	}

	public void setProvince(String pro) {
		this.province = pro;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Stores the raw value; resolution against imageBaseUrl happens on each getCover call, not
	 * here.
	 */
	@Override
	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setTime(int time) {
		this.alter_time = time;
	}

	public int getEval_count() {
		return eval_count;
	}
	public void setEval_count(int eval_count) {
		this.eval_count = eval_count;
	}
	public String getShop_score() {
		return shop_score;
	}
	public void setShop_score(String shop_score) {
		this.shop_score = shop_score;
	}
	public int getRole() {
		return role;
	}
	public void setRole(int role) {
		this.role = role;
	}
	@Override
	public String getShareLink() {
		return shareLink;
	}
	@Override
	public void setShareLink(String link) {
		shareLink=link;
	}
	public String getDel_status() {
		return del_status;
	}
	public void setDel_status(String del_status) {
		this.del_status = del_status;
	}
	public String getCollection_count() {
		return collection_count;
	}
	public void setCollection_count(String collection_count) {
		this.collection_count = collection_count;
	}
	@Override
	public String getUnit() {
		return unit;
	}
	@Override
	public void setPrice(String price) {
		this.price = price;
	}
	
	/**
	 * Returns the stored value without any base-address resolution; it can be null after the
	 * seven-argument constructor.
	 */
	public String getQRcode() {
		return QRcode;
	}
	@Override
	public void setClicks(int clicks) {
		this.clicks = clicks;
		
	}
	@Override
	public void setUnit(String unit) {
		this.unit = unit;
		
	}
}
