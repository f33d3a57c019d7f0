/*
 * Paged evaluation list request with 21 items per page; its four constructors differ in which
 * fields they set.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetEvaluateListParams extends BaseRequest{
	public GetEvaluateListParams(Context context, int type) {
		super(context);
		this.type = type;
		page = 1;
	}

	private static final long serialVersionUID = 2940664033336297519L;

	public int type;
	public int page;
	public int size = 21;


	/**
	 * Leaves type and page at their int default of 0.
	 */
	public GetEvaluateListParams(Context context) {
		super(context);
	}

	/**
	 * Passes userType and an empty string to the three-argument BaseRequest constructor; type and
	 * page stay 0.
	 */
	public GetEvaluateListParams(Context context, String userType  ) {
		super(context, userType, "");
	}

	public GetEvaluateListParams(Context context, int type, int page   ) {
		super(context);
		this.type = type;
		this.page = page;
	}
}
