/*
 * Wraps one pro_id on a BaseRequest that receives the context; the only constructor sets both.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class IdParam extends BaseRequest {
	public int pro_id;
	
	public IdParam(Context context, int pro_id) {
		super(context);
		this.pro_id = pro_id;
	}
}
