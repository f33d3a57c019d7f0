/*
 * Seller-side order lookup by order_num, where type selects which view is requested.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class OrderSellDetailParams extends BaseRequest {

	private static final long serialVersionUID = -6551879550206871220L;
	public String order_num;
	/**
	 * 订单详情 1
	 * 物流信息10
	 */
	public int type;

	public OrderSellDetailParams(Context context) {
		super(context);
	}

	public OrderSellDetailParams(Context context, String order_num) {
		super(context);
		this.order_num = order_num;
	}

	/**
	 * Following the field comment, pass type 1 for order details or 10 for logistics; the other
	 * constructors leave type at 0.
	 */
	public OrderSellDetailParams(Context context, String order_num,
			int type) {
		super(context);
		this.order_num = order_num;
		this.type = type;
	}

}
