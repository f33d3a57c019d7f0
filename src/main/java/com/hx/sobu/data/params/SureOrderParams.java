/*
 * Identifies an order by order_num. The Context-only form leaves order_num null, and pos stays 0
 * unless the three-argument constructor sets it.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class SureOrderParams extends BaseRequest {
	private static final long serialVersionUID = -6551879550206872569L;
	public String order_num;
	public int pos;
	public SureOrderParams(Context context) {
		super(context);
	}

	public SureOrderParams(Context context, String order_num) {
		super(context);
		this.order_num = order_num;
	}
	
	public SureOrderParams(Context context, String order_num,int pos) {
		super(context);
		this.order_num = order_num;
		this.pos = pos;
	}
}
