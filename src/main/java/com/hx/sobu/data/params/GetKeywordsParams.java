package com.hx.sobu.data.params;

import android.content.Context;

public class GetKeywordsParams extends BaseParams{

	/**
	 * Stored unchecked, and the listed codes go from 1 to 3 with no 2.
	 */
	public GetKeywordsParams(Context context, int type) {
		super(context);
		this.type = type;
	}

	private static final long serialVersionUID = 5923088877318815219L;
	public int type;  // 0.新品 1.上期花样 3.经营类型 4.面料分类 5.服务业分类 6.花样分类 7.买家服务和会员权益 8.公司简介 9.热词 10.常用话术 11.上期花样自定义花型(吉普车...)
}
