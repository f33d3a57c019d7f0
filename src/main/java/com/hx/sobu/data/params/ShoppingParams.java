/*
 * Holds the checkout details of a purchase: price, address by province and city, consignee
 * contact, rule and coupon ids, buyer message and order source.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class ShoppingParams extends BaseRequest {
	private static final long serialVersionUID = 2047287489051542965L;
	public double price;
	public int province_id;
	public int city_id;
	public int rule_id;
	public int coupon_id;
	public String province;
	public String city;
	public String detail_address;
	public String consignee;
	public String contact_phone;
	public String buyer_message;
	public String secret_code;
	public int order_source;
	
	/**
	 * Every field is set explicitly, so none is null when sent: ids and order_source become 0,
	 * price becomes 0.00 and each string is empty.
	 */
	public ShoppingParams(Context context) {
		super(context);
		price = 0.00;
		province_id = 0;
		city_id = 0;
		rule_id = 0;
		coupon_id = 0;
		province = "";
		detail_address = "";
		consignee = "";
		contact_phone = "";
		buyer_message = "";
		secret_code = "";
		city = "";
		order_source = 0;
	}
}
