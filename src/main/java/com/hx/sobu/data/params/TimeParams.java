/*
 * Holds an hours string and an is_push int, both left at their defaults for the caller to set.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class TimeParams extends BaseRequest {
	public String hours;
	public int is_push;

	public TimeParams(Context context) {
		super(context);
	}
}
