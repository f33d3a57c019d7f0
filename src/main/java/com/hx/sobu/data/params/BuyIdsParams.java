/*
 * Request parameters holding buy_ids as one string, built without a Context.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class BuyIdsParams extends BaseRequest {

	public String buy_ids;

	public BuyIdsParams(String buy_ids) {
		this.buy_ids = buy_ids;
	}

}
