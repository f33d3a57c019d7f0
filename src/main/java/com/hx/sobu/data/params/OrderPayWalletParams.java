/*
 * Adds a pay_password to OrderBaseParams through its (context, order_num) constructor, so reason
 * and type stay 0.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class OrderPayWalletParams extends OrderBaseParams {
	private static final long serialVersionUID = 1381835066651629744L;
	public String pay_password;

	public OrderPayWalletParams(Context context, String order_num,
			String pay_password) {
		super(context, order_num);
		this.pay_password = pay_password;
	}
}
