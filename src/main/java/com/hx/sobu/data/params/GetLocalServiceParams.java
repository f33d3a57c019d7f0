/*
 * Paged lookup for an address id from the constructor, with 21 entries per page starting at page
 * 1.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class GetLocalServiceParams extends BaseParams{
	public GetLocalServiceParams(Context context, int aid) {
		super(context);
		this.aid = aid;
	}

	private static final long serialVersionUID = -2565926252737548091L;

	public int aid;  //地址id
	public int page = 1;
	public int psize = 21;
}
