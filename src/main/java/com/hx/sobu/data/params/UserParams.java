/*
 * Identifies a user by user_id, and can also pass request and server ids through to BaseRequest.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class UserParams extends BaseRequest {
	private static final long serialVersionUID = 528189101266434097L;
	public int user_id;

	/**
	 * Forwards requestId and serverId to BaseRequest.
	 */
	public UserParams(Context context,String requestId,String serverId,int user_id) {
		super(context,requestId,serverId);
		this.user_id = user_id;
	}

	/**
	 * Context-only form, used by UserShopParams and UsetTopParams.
	 */
	public UserParams(Context context, int user_id) {
		super(context);
		this.user_id = user_id;
	}
}
