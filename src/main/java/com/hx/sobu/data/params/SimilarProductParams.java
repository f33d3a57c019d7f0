/*
 * Asks for items similar to f_id, with an optional order_type that defaults to 0; one constructor
 * also forwards request and server ids to BaseRequest.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class SimilarProductParams extends BaseRequest {
	private static final long serialVersionUID = 8898496463025282153L;
	public int f_id;
	public int order_type;

	public SimilarProductParams(Context act, int f_id) {
		super(act);
		this.f_id = f_id;
	}

	/**
	 * Passes requestId and serverId to BaseRequest; order_type stays 0.
	 */
	public SimilarProductParams(Context act, String requestId,
			String serverId, int f_id) {
		super(act, requestId, serverId);
		this.f_id = f_id;
	}

	/**
	 * Use this form when order_type must be non-zero; the other two forms leave it at 0.
	 */
	public SimilarProductParams(Context act, int f_id, int order_type) {
		super(act);
		this.f_id = f_id;
		this.order_type = order_type;
	}
}
