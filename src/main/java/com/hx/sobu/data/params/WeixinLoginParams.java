/*
 * Wraps the code string passed to the constructor, relying on BaseRequest's no-argument
 * constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class WeixinLoginParams extends BaseRequest {
	private static final long serialVersionUID = 7588147479996336530L;
	public String code;

	public WeixinLoginParams(String code) {
		this.code = code;
	}
}
