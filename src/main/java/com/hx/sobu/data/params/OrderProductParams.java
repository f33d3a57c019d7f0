/*
 * Sends several product ids as one pro_ids string on BaseParams; the string's format is not
 * checked here.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/**
 * 方法描述：批量倒入商品列表参数
 */
public class OrderProductParams extends BaseParams {

	private static final long serialVersionUID = -5105193211463595636L;
	public String pro_ids;

	public OrderProductParams(Context context, String pro_ids) {
		super(context);
		this.pro_ids = pro_ids;
	}
}
