/*
 * Request parameters for adding an amount of a pro_id from a shop_id, with two int flags whose
 * codes are listed beside them.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class AddCartParams extends BaseRequest {

	public int shop_id;
	public int pro_id;
	public int amount;
	public int order_type;// 0 订布意向单、1 打样单
	public int pro_type;// 0、采购单 1、购物车
	

	public AddCartParams(Context context) {
		super(context);
	}

}
