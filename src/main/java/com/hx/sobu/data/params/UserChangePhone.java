/*
 * Holds a phone number and a code; type is set explicitly to 0.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class UserChangePhone extends BaseParams {
	private static final long serialVersionUID = -501654072497400777L;
	public String phone;
	public String code;
	public int type;
	public UserChangePhone(Context context) {
		super(context);
		type = 0;
	}
}
