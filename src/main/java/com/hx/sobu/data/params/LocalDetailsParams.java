/*
 * Paged request for category cid on BaseParams, starting at page 1 with 40 items per page held in
 * pszie.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class LocalDetailsParams extends BaseParams {

	private static final long serialVersionUID = 3837270497631631811L;
	public int page = 1;
	public int pszie = 40;
	public int cid;

	public LocalDetailsParams(Context context, int cid) {
		super(context);
		this.cid = cid;
	}
}
