/*
 * Serializable delivery address holding IDs and names for the province and city, the recipient's
 * name and phone, and the street address. Both constructors set is_default to 0, and setDefault is
 * the only setter. address_id and user_id have no setter and neither constructor sets them, so an
 * address built here reports 0 for both.
 */
package com.hx.sobu.data.entity;

import java.io.Serializable;

public class ReceiveAddressEntity implements Serializable{
	private static final long serialVersionUID = 4113807456762277849L;
	private int address_id = 0;
	private int user_id = 0;
	private int province_id = 0;
	private int city_id = 0;
	private int is_default = 0;
	private String username = "";
	private String phone = "";
	private String province = "";
	private String city = "";
	private String address = "";

	/**
	 * 空构造函数
	 * **/
	public ReceiveAddressEntity() {
		// address_id and user_id are not touched here and keep their initial 0.
		this.province_id = 0;
		this.city_id = 0;
		this.is_default = 0;
		this.username = "";
		this.phone = "";
		this.province = "";
		this.city = "";
		this.address = "";
	}

	/**
	 * 构造函数
	 * 
	 * @param province_id
	 *            省编号
	 * @param city_id
	 *            市编号
	 * @param username
	 *            用户名
	 * @param phone
	 *            手机号
	 * @param province
	 *            省名
	 * @param city
	 *            市名
	 * @param address
	 *            具体地址
	 * **/
	public ReceiveAddressEntity(int province_id, int city_id, String username,
			String phone, String province, String city, String address) {
		// Strings are stored as given, so null arguments stay null; is_default still starts at 0.
		this.province_id = province_id;
		this.city_id = city_id;
		this.is_default = 0;
		this.username = username;
		this.phone = phone;
		this.province = province;
		this.city = city;
		this.address = address;
	}

	public int getAddressId() {
		return this.address_id;
	}

	public int getUid() {
		return this.user_id;
	}

	public int getProvinceId() {
		return this.province_id;
	}

	public int getCityId() {
		return this.city_id;
	}

	public int getIsDefault() {
		return this.is_default;
	}

	public String getUserName() {
		return this.username;
	}

	public String getPhone() {
		return this.phone;
	}

	public String getProvince() {
		return this.province;
	}

	public String getCity() {
		return this.city;
	}

	public String getAddress() {
		return this.address;
	}

	/**
	 * Stores the flag unchanged; nothing here limits it to 0 or 1.
	 */
	public void setDefault(int isDefault) {
		this.is_default = isDefault;
	}
}
