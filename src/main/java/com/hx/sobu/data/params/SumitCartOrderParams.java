/*
 * Holds cart product ids packed into one string, plus province, rule and coupon ids, all assigned
 * by the caller after construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class SumitCartOrderParams extends BaseRequest {
	public String pro_ids;

	public int province_id;
	public int rule_id;
	public int coupon_id;
	
	public SumitCartOrderParams(Context act) {
		super(act);
	}
}
