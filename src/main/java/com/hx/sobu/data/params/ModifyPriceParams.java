/*
 * Carries an order number with a seller receive price, a yunfei amount and a ship_type, on
 * BaseParams.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class ModifyPriceParams extends BaseParams {

	private static final long serialVersionUID = -8066874171906107882L;

	public String order_num;
	/**
	 * The boxed Double fields stay null when the context-only constructor is used, while the
	 * primitive ship_type defaults to 0.
	 */
	public Double seller_receive_price;
	public Double yunfei;
	public int ship_type;

	public ModifyPriceParams(Context context) {
		super(context);
	}
	
	public ModifyPriceParams(Context context,String order_num, Double seller_receive_price,
			Double yunfei, int ship_type) {
		super(context);
		this.order_num = order_num;
		this.seller_receive_price = seller_receive_price;
		this.yunfei = yunfei;
		this.ship_type = ship_type;
	}
}
