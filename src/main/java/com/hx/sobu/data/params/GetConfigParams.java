/*
 * Configuration request keyed by one type code taken from the constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetConfigParams extends BaseRequest{

	public GetConfigParams(Context context, int type) {
		super(context);
		this.type = type;
	}

	private static final long serialVersionUID = -6702326098684021359L;


	public int type; //请求参数的类型:1.色彩 2.季节 3.色号 4.纹理 5.单位  6.单位产品参数
}
