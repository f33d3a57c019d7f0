/*
 * Request parameters holding one integer buy_id, built with a Context forwarded to the parent
 * constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class BuyIdParams extends BaseRequest {

	public int buy_id;

	public BuyIdParams(Context context, int buy_id) {
		super(context);
		this.buy_id = buy_id;
	}

}
