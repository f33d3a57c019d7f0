/*
 * BaseParams subclass holding a store URL that is assigned after construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/*
 * 参数实体
 */
public class CompletionWebFactoryParams extends BaseParams {

	public String url;	//门店网址

	public CompletionWebFactoryParams(Context context) {
		super(context);
	}
}
