/*
 * Carries an id, with an optional order number and verification code, for a payment request.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class UnionPayParams extends BaseRequest {
	public String order_num;
	public int id;
	public String verifyCode;

	/**
	 * Id-only form: order_num and verifyCode become empty strings, not null.
	 */
	public UnionPayParams(Context context, int id) {
		super(context);
		this.id = id;
		order_num = "";
		verifyCode = "";
	}

	/**
	 * verifyCode defaults to an empty string when no code is supplied.
	 */
	public UnionPayParams(Context context, String order_num, int id) {
		super(context);
		this.order_num = order_num;
		this.id = id;
		verifyCode = "";
	}

	public UnionPayParams(Context context, String order_num, int id,
			String verifyCode) {
		super(context);
		this.order_num = order_num;
		this.id = id;
		this.verifyCode = verifyCode;
	}
}
