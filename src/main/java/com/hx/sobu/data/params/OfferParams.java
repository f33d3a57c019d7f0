/*
 * Holds an offer id and a type. The constructors differ only in whether a context is passed and
 * whether type is supplied.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class OfferParams extends BaseRequest {

	public int type;
	public int offer_id;

	public OfferParams(Context context, int type, int offer_id) {
		super(context);
		this.type = type;
		this.offer_id = offer_id;
	}
	
	public OfferParams(int type, int offer_id) {
		this.type = type;
		this.offer_id = offer_id;
	}
	
	public OfferParams(Context context, int offer_id) {
		super(context);
		this.offer_id = offer_id;
		// type is already 0 by default, so this line only makes that value explicit.
		this.type = 0;
	}
}
