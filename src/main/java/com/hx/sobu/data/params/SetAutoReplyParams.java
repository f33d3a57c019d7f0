/*
 * Wraps the reply text for an automatic reply and relies on BaseRequest's no-argument constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class SetAutoReplyParams extends BaseRequest {
	public String reply_content;

	public SetAutoReplyParams(String reply_content) {
		this.reply_content = reply_content;
	}
}
