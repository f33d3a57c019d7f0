/*
 * Wraps one bid id. One constructor passes a context to BaseRequest, and the other implicitly uses
 * its no-argument constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class OfferBidParams extends BaseRequest {

	private static final long serialVersionUID = 7719163315864864813L;
	public int bid;

	public OfferBidParams(int bid) {
		this.bid = bid;
	}

	public OfferBidParams(Context context, int bid) {
		super(context);
		this.bid = bid;
	}
}
