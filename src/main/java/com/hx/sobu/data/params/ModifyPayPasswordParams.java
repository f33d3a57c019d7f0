/*
 * Adds the current password to SetPayPasswordParams, whose constructor receives the new password
 * and its confirmation.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class ModifyPayPasswordParams extends SetPayPasswordParams {

	private static final long serialVersionUID = -7801586316411921021L;

	public String old_passwd;

	public ModifyPayPasswordParams(Context context) {
		super(context);
	}

	/**
	 * The argument order is old, new, confirm: new and confirm go to the superclass and old stays
	 * in this class.
	 */
	public ModifyPayPasswordParams(Context context, String old_passwd,
			String newPasswd, String confirmPasswd) {
		super(context, newPasswd, confirmPasswd);
		this.old_passwd = old_passwd;
	}
}
