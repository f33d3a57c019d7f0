/*
 * Holds one wechat_bindStatus int, which is 0 until the caller sets it.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class UnbindWechatParams extends BaseRequest {

	public int wechat_bindStatus;

	public UnbindWechatParams() {
		super();
	}
	
}
