/*
 * Paged offer list for one bid, with 20 per page and sortType 5; the constructor leaves page at 0.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class OfferListParams extends BaseRequest {

	private static final long serialVersionUID = 7719163315864864632L;
	public int bid;
	public int psize = 20;
	public int sortType = 5;
	public int page;

	public OfferListParams(Context context, int bid) {
		super(context);
		this.bid = bid;
	}

}
