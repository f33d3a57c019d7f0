/*
 * Category request carrying one type_id, set from the constructor's second argument.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 获取分类
 */
public class GetCateParams extends BaseRequest{
	public GetCateParams(Context context, int type_id) {
		super(context);
		this.type_id = type_id;
	}

	private static final long serialVersionUID = -1295883921303283853L;
	public int type_id;  //  0.展示一级  1.展示二级 2.展示三级
}
