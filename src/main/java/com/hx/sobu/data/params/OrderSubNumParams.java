/*
 * Keys a request on one order_sub_num string; the context-only constructor leaves it null for the
 * caller to set.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 方法描述：订单详情、订单异常操作需要的请求参数
 */
public class OrderSubNumParams extends BaseRequest {

	private static final long serialVersionUID = -6551879550206871852L;
	public String order_sub_num;
	public OrderSubNumParams(Context context) {
		super(context);
	}

	public OrderSubNumParams(Context context, String order_sub_num) {
		super(context);
		this.order_sub_num = order_sub_num;
	}

}
