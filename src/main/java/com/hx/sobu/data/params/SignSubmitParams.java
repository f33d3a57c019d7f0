/*
 * Holds a product list packed into one string plus an active_id; both stay at their defaults until
 * the caller assigns them.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 提交后的货品列表 参数
 *
 */
public class SignSubmitParams extends BaseRequest {
	public String product_list;
	public int active_id;
	
	public SignSubmitParams(Context act) {
		super(act);
	}
}
