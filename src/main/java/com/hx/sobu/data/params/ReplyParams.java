/*
 * Carries a single reply_id alongside the Context passed to BaseParams.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class ReplyParams  extends BaseParams {
	public int reply_id;

	public ReplyParams(Context context,int reply_id) {
		super(context);
		this.reply_id = reply_id;
	}

}
