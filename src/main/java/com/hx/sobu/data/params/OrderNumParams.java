/*
 * Order-number request with an optional reason and pos. Each overload adds one argument, in the
 * order order_num, reason, pos.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 取消订单
 */
public class OrderNumParams extends BaseRequest {

	private static final long serialVersionUID = -6551879550206872569L;

	public String order_num;
	public int reason; // 1:买家下错单或商品无效 2:买家联系不上
	public int pos;// 订单状态

	/**
	 * The context-only form leaves order_num null, and leaves reason and pos at 0, which is not
	 * one of the listed reason codes.
	 */
	public OrderNumParams(Context context) {
		super(context);

	}

	public OrderNumParams(Context context, String order_num) {
		super(context);
		this.order_num = order_num;
	}

	public OrderNumParams(Context context, String order_num, int reason) {
		super(context);
		this.order_num = order_num;
		this.reason = reason;
	}

	public OrderNumParams(Context context, String order_num, int reason,
			int pos) {
		super(context);
		this.order_num = order_num;
		this.reason = reason;
		this.pos = pos;
	}

}
