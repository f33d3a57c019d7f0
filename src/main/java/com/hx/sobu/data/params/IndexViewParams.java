/*
 * Holds type, page and time for an index-view query on BaseParams, which receives the context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class IndexViewParams extends BaseParams {

	private static final long serialVersionUID = -1506262426425947367L;
	public int type;
	public int page;
	public int time;

	public IndexViewParams(Context context) {
		super(context);
	}
	
	public IndexViewParams(int type, int page,Context context) {
		super(context);
		this.type = type;
		this.page = page;
		// time is already 0 by default, so this assignment only makes the zero explicit.
		this.time = 0;
	}

	/**
	 * time comes first here, so a call such as (5, 1, 2, ctx) gives time 5, type 1 and page 2.
	 */
	public IndexViewParams(int time, int type, int page,Context context) {
		super(context);
		this.time = time;
		this.type = type;
		this.page = page;
	}

}
