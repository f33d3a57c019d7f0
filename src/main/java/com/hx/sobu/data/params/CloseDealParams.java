/*
 * Request parameters for closing a deal, holding the order number and a reason string, both set at
 * construction with a Context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class CloseDealParams extends BaseRequest {

	public String order_num;

	public String reason;   //关闭理由


	public CloseDealParams(Context context, String order_num, String reason) {
		super(context);
		this.order_num = order_num;
		this.reason = reason;
	}
}
