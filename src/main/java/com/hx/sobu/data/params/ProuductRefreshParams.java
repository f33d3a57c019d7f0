/*
 * Carries one id, pid; it is built without a Context, so the parent's no-argument constructor
 * runs.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class ProuductRefreshParams  extends BaseRequest{
	private static final long serialVersionUID = -6857610542635388692L;
	public int pid;
	public ProuductRefreshParams(int pid) {
		this.pid=pid;
	}
	
}
