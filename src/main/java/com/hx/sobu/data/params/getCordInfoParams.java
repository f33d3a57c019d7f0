/*
 * Adds one apply_id, fixed at construction, to the Context-based BaseParams.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class getCordInfoParams extends BaseParams {
	private static final long serialVersionUID = 248897025140383264L;
	public int apply_id;

    public getCordInfoParams(Context context, int apply_id) {
        super(context);
        this.apply_id = apply_id;
    }
}
