/*
 * Holds a pid and a type code, both fixed at construction, with no Context passed on.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class SetCancelRecommendParams extends BaseRequest {
	public int pid;
	public int type;

	public SetCancelRecommendParams(int pid, int type) {
		this.pid = pid;
		this.type = type;
	}
}
