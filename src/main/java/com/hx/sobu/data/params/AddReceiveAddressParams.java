/*
 * Request parameters for a receiving address: contact name and phone, address text, and province
 * and city as text and as numeric ids.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class AddReceiveAddressParams extends BaseRequest {

	private static final long serialVersionUID = -482914406766185392L;

	public int addrid;

	public int type;

	public String username;

	public String phone;

	public String address;

	public String province;

	public String city;

	public int province_id;

	public int city_id;

	/**
	 * addrid is 0 here. The second constructor takes the caller's addrid instead.
	 */
	public AddReceiveAddressParams(Context context) {
		super(context);
		addrid = 0;
	}

	public AddReceiveAddressParams(Context context, int addrid) {
		super(context);
		this.addrid = addrid;
	}
}
