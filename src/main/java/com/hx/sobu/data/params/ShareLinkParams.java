/*
 * Adds a single shareLink string, given at construction, to the Context-based BaseParams.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class ShareLinkParams extends BaseParams {

	public String shareLink;

	public ShareLinkParams(Context context, String shareLink) {
		super(context);
		this.shareLink = shareLink;
	}

}
