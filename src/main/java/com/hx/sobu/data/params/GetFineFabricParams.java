/*
 * Request for one fabric entry by f_id; both constructors set f_id and differ only in which
 * superclass constructor they call.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetFineFabricParams extends BaseRequest{
	/**
	 * requestId and serverId go to the three-argument superclass constructor.
	 */
	public GetFineFabricParams(Context context, String requestId, String serverId, int f_id) {
		super(context, requestId, serverId);
		this.f_id = f_id;		
	}
	/**
	 * Uses the Context-only superclass constructor.
	 */
	public GetFineFabricParams(Context context, int f_id) {
		super(context);
		this.f_id = f_id;		
	}
	private static final long serialVersionUID = 7925798290112270738L;

	public int f_id;
	
}
