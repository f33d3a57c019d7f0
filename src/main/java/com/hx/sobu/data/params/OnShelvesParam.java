/*
 * Wraps one product id, pid; without a context argument, the BaseRequest no-argument constructor
 * runs implicitly.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class OnShelvesParam extends BaseRequest {
	public int pid;

	public OnShelvesParam(int pid) {
		this.pid = pid;
	}
}
