/*
 * Carries one int type, given with a Context that is passed on to the BaseRequest constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class DelNewHistoryParams extends BaseRequest{

	public DelNewHistoryParams(Context context, int type) {
		super(context);
		this.type = type;
	}

	private static final long serialVersionUID = -4071301652105685260L;
	public int type;
}
