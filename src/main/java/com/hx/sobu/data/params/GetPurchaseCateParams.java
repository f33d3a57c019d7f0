/*
 * BaseParams request carrying one type_id, copied from the constructor's second argument.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class GetPurchaseCateParams extends BaseParams{
	public GetPurchaseCateParams(Context context, int type_id) {
		super(context);
		this.type_id = type_id;
	}
	private static final long serialVersionUID = -1295883921303283853L;
	public int type_id;  //familyId
}
