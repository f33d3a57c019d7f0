/*
 * Wraps one purchase-request id, bid, set alongside the Context passed to the parent.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class PurchaseMIsMatchParams  extends BaseRequest{
	public int bid;

	public PurchaseMIsMatchParams(Context context,int bid) {
		super(context);
		this.bid = bid;
	}
	
}
