/*
 * Adds an is_top flag, for the given user, to UserParams.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class UsetTopParams extends UserParams {
	public boolean is_top;

	public UsetTopParams(Context context, int user_id, boolean is_top) {
		super(context, user_id);
		this.is_top = is_top;
	}
}
