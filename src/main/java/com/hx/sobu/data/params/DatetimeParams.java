/*
 * Wraps a lastTime integer for a BaseParams request, set once by the constructor from its second
 * argument.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class DatetimeParams extends BaseParams{
	public DatetimeParams(Context context, int lastTime) {
        super(context);
        this.lastTime = lastTime;
    }

	private static final long serialVersionUID = -7948927057868816710L;
	public int lastTime;
}
