/*
 * Order request keyed by order_num, optionally with a reason or a type code; OrderPayWalletParams
 * builds on it.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class OrderBaseParams extends BaseRequest {
	private static final long serialVersionUID = -5105193211463595695L;
	public String order_num;
	public int reason;
	public int type;

	public OrderBaseParams(Context context, String order_num) {
		super(context);
		this.order_num = order_num;
	}

	public OrderBaseParams(Context context, String order_num, int reason) {
		super(context);
		this.order_num = order_num;
		this.reason = reason;
	}
	
	/**
	 * The overloads are told apart by argument order: (context, int, String) sets type, while
	 * (context, String, int) sets reason.
	 */
	public OrderBaseParams(Context context, int type,String order_num) {
		super(context);
		this.order_num = order_num;
		this.type = type;
	}
}
