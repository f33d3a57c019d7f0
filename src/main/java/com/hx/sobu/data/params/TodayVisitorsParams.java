/*
 * Paged query that starts at page 1 with 20 entries per page; page is public, so a caller can move
 * it forward.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class TodayVisitorsParams extends BaseRequest {
	private static final long serialVersionUID = -7352557687665497470L;
	public int pageSize;
	public int page;
	public TodayVisitorsParams(Context act) {
		super(act);
		pageSize = 20;
		page = 1;
	}
}
