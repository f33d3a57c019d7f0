/*
 * Holds shipping details for an order, keyed either by a numeric orderid or by an order_num
 * string; the caller fills the carrier and contact fields after construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class SendProductParams extends BaseRequest {
	private static final long serialVersionUID = 65251619223545246L;
	public int orderid;
	public String order_num;
	public String ex_com;
	public String ex_num;
	public String ex_company;
	public String from_contact;
	public String to_contact;
	
	/**
	 * Id-based form: order_num and ex_com are set to empty strings rather than left null.
	 */
	public SendProductParams(Context act, int orderid) {
		super(act);
		this.orderid = orderid;
		ex_com = "";
		order_num = "";
	}

	/**
	 * Number-based form: orderid stays 0 and only ex_com is blanked.
	 */
	public SendProductParams(Context act, String order_num) {
		super(act);
		this.order_num = order_num;
		ex_com = "";
	}
}
