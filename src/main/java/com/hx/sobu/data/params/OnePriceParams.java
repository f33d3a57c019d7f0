/*
 * Purchase details: unit price and ship amount as text, plus ship type, address id and quantity.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class OnePriceParams extends BaseRequest {

	private static final long serialVersionUID = -1030494863616722038L;

	public int buy_type;// 缺货补发1
	public String unit_price;
	public int ship_type;
	public String ship_amount;
	public int address_id;
	public int amount;

	public OnePriceParams(Context context) {
		super(context);
		// Every field is set explicitly. The two Strings start empty rather than null, and
		// buy_type starts at 0, not the commented value 1.
		buy_type = 0;
		unit_price = "";
		ship_type = 0;
		ship_amount = "";
		address_id = 0;
		amount = 0;
	}
}
