/*
 * Buyer-side order detail request with optional coupon and rule ids and an isStart flag.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class OrderBuyDetailParams extends BaseRequest {

	private static final long serialVersionUID = -6551879550206871741L;
	public String order_num;
	public int coupon_id;
	public int rule_id;
	public boolean isStart;

	/**
	 * No constructor sets coupon_id or rule_id, so both stay 0 until assigned.
	 */
	public OrderBuyDetailParams(Context context) {
		super(context);
	}

	public OrderBuyDetailParams(Context context, String order_num) {
		super(context);
		this.order_num = order_num;
	}
	
	public OrderBuyDetailParams(Context context, String order_num,boolean isStart) {
		super(context);
		this.order_num = order_num;
		this.isStart = isStart;
	}


}
