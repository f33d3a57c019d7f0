/*
 * Holds a single type flag, defaulting to 0, on top of the Context-based parent.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class ProductUseParams  extends BaseRequest{
	public int type = 0;//0 精选   1：全部
	public ProductUseParams(Context context) {
		super(context);
	}
}
