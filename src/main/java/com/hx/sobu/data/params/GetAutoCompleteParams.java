/*
 * Autocomplete request with a type from the constructor and a keyword that callers assign
 * afterwards; the keyword is null until then.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetAutoCompleteParams extends BaseRequest{

	public GetAutoCompleteParams(Context context, int type) {
		super(context);
		this.type = type;
	}

	private static final long serialVersionUID = -4071301652105685260L;

	public int type;
	
	public String keyword;
}
