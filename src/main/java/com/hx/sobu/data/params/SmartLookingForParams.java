/*
 * Holds one image reference, oss_img, which is blanked to an empty string so it never starts out
 * null.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class SmartLookingForParams extends BaseRequest {
	public String oss_img;
	public SmartLookingForParams(Context context) {
		super(context);
		oss_img = "";
	}
}
