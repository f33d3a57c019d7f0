/*
 * Groups eight Strings, such as accessToken, sign, randoms and timestamp. The constructor passes
 * only the context, so each field stays null until assigned.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class OnekeyLoginParams extends BaseRequest {
	public String accessToken;
	public String device;
	public String sign;
	public String randoms;
	public String timestamp;
	public String telecom;
	public String version;
	public String appId;

	public OnekeyLoginParams(Context context) {
		super(context);
	}
}
