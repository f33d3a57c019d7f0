/*
 * Wraps one tag_name, set at construction, on top of the Context-based BaseRequest.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class TagNameParams extends BaseRequest {
	public String tag_name;
	public TagNameParams(Context act, String tag_name) {
		super(act);
		this.tag_name = tag_name;
	}
}
