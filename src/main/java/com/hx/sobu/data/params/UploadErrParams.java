/*
 * Pairs an api_url with a message string, both given at construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class UploadErrParams extends BaseRequest {
	public String api_url;
	public String message;
	public UploadErrParams(Context act, String api_url, String message) {
		super(act);
		this.api_url = api_url;
		this.message = message;
	}
}
