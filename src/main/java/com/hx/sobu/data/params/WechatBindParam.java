/*
 * Holds unionid, openid and code, each starting as an empty string.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class WechatBindParam extends BaseRequest {

	public String unionid = "";
	public String openid = "";
	public String code = "";

}
