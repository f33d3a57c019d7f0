/*
 * Holds a user's profile: name, main product, a region given both as ids and as names, and a
 * detail address. The constructors set at most user_id, name, detail_address and main_product, and
 * the caller fills the region fields.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class UserModityParams extends BaseParams {
	/**
	 * 用户信息修改
	 */
	private static final long serialVersionUID = 5425027932245675453L;
	public int user_id;
	public String name;
	public String main_product;

	public int province_id;
	public int city_id;
	public int area_id;

	public String province;
	public String city;
	public String area;
	// 详细地址
	public String detail_address;

	public UserModityParams(Context context) {
		super(context);
	}

	public UserModityParams(int user_id, Context context) {
		super(context);
		this.user_id = user_id;
	}

	/**
	 * Context comes last here, unlike in the other two constructors.
	 */
	public UserModityParams(int user_id, String name, String detail_address, String main_product,
			Context context) {
		super(context);
		this.user_id = user_id;
		this.name = name;
		this.detail_address = detail_address;
		this.main_product = main_product;
	}
}
