/*
 * Refund request for one order: a type, a goods status, a case, a message, a total price and
 * images.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class OrderRefundParams extends BaseRequest {

	private static final long serialVersionUID = 4713531183309105005L;
	public String order_num;
	public int type = 0;// 0 仅退款 1 退货退款
	public int goods_status;
	public String refund_case;
	/**
	 * 详细描述
	 */
	public String message;
	public String total_price;
	/**
	 * ["00\/attachments\/store_1\/2015\/07\/18\/55a98c5611ac0.jpg"]
	 */
	public String oss_img_list;

	public OrderRefundParams(Context context, String order_num) {
		// type starts at 0, which the comment gives as refund only. goods_status stays 0 and
		// oss_img_list null, while refund_case, total_price and message start empty.
		super(context);
		this.order_num = order_num;
		this.refund_case = "";
		this.total_price = "";
		this.message = "";
	}
}
