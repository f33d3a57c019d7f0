/*
 * Request parameters carrying the comma-separated main product ids as one string, set at
 * construction with a Context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class ChangeMainProductParams extends BaseRequest {


	public String main_product;//商品id以逗号分割

	public ChangeMainProductParams(Context context,String main_product) {
		super(context);
		this.main_product = main_product;
	}

	private static final long serialVersionUID = 3584240605371036394L;
}
