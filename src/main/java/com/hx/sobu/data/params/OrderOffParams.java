/*
 * Carries what the discount check needs: a points amount, a coupon, the product f_id, the source
 * type and the order type, plus a payment rule and a group-buy code and price.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 是否可用积分抵扣
 */
public class OrderOffParams extends BaseRequest {

	private static final long serialVersionUID = 2043422308498032661L;

	/**
	 * 用户积分
	 */
	public int amount;
	/**
	 * 用户优惠券
	 */
	public int coupon_id;
	/**
	 * 产品id
	 */
	public int f_id;
	/**
	 * f(1:商城 2:供给)
	 */
	public int type;
	/**
	 * t(3:商城 1:散批 2:秒批)
	 */
	public int order_type;
	/**
	 * 付一半计划id
	 */
	public int rule_id;
	/**
	 * 秒批拼团秘钥
	 */
	public String secret_code;
	/**
	 * 秒批拼团价格
	 */
	public String price;

	public OrderOffParams(Context context, int type) {
		super(context);
		this.type = type;
		// order_type defaults to 1 and rule_id to 0, while amount, coupon_id and f_id stay 0 for
		// the caller to set.
		this.order_type = 1;
		this.rule_id = 0;
		this.secret_code = "";
		this.price = "";
	}

}
