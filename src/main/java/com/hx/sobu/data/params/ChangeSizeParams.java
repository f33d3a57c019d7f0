/*
 * BaseParams subclass carrying one integer display mode, set at construction with a Context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/*
 * 参数实体
 */
public class ChangeSizeParams extends BaseParams {

	public int csize;		//展示方式

	public ChangeSizeParams(Context context,int csize) {
		super(context);
		this.csize = csize;
	}

	private static final long serialVersionUID = 3682843254395011439L;

}
