/*
 * Request parameters naming the user_id to add, taken by the constructor together with the Context
 * passed to BaseRequest.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class AddContactsParams extends BaseRequest {
	
	private static final long serialVersionUID = -8345661170868450163L;
	public int user_id;
	
	public AddContactsParams(Context context,int user_id) {
		super(context);
		this.user_id = user_id;
	}

}
