/*
 * Request parameters carrying one order number string, built with a Context forwarded to the
 * parent constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class CashOrderNumParams extends BaseRequest {

	public String order_num;

	public CashOrderNumParams(Context context, String order_num) {
		super(context);
		this.order_num = order_num;
	}

	private static final long serialVersionUID = -5105193211463595627L;


}
