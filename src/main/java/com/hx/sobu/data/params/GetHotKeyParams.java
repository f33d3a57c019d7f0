package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetHotKeyParams extends BaseRequest{

	/**
	 * Stored unchecked, and the listed codes jump from 8 to 10 with no 9.
	 */
	public GetHotKeyParams(Context context, int type) {
		super(context);
		this.type = type;
	}

	private static final long serialVersionUID = -4071301652105685260L;
	public int type; //关键字类型:0.期货 1.现货  2.淘宝 3.花样 4.资讯 5.约布 6.订单栏 7.供求 8.求购 10.品牌 11.用户
}
