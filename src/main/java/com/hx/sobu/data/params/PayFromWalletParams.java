/*
 * Carries an order number, payment password and payment type for a wallet payment, all fixed by
 * the single constructor after the Context-based parent setup.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class PayFromWalletParams  extends BaseRequest{
	public String order_num;//订单号
	public String pay_password;//支付密码
	public int type;//支付类型(0:披市商家1:货版）

	public PayFromWalletParams(Context context, String order_num, String pay_password, int type) {
		super(context);
		this.order_num = order_num;
		this.pay_password = pay_password;
		this.type = type;
	}
}
