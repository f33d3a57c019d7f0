/*
 * Adds a single integer status, given at construction, to the Context-based BaseParams.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class StatusParams extends BaseParams {
	private static final long serialVersionUID = 8753619926014963458L;
	public int status;
	public StatusParams(Context context, int status) {
		super(context);
		this.status = status;
	}

}
