/*
 * Carries a new payment password and its repeat; the Context-only constructor leaves both null for
 * the caller to fill.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class SetPayPasswordParams extends BaseRequest {
	private static final long serialVersionUID = 762117845257942460L;
	public String new_passwd;
	public String re_passwd;
	public SetPayPasswordParams(Context act) {
		super(act);
	}

	/**
	 * Both values are stored as given, and nothing here compares new_passwd with re_passwd.
	 */
	public SetPayPasswordParams(Context act, String new_passwd,String re_passwd) {
		super(act);
		this.new_passwd = new_passwd;
		this.re_passwd = re_passwd;
	}
}
