/*
 * Carries a user id and a nickname. The context goes to BaseRequest first, then the single
 * constructor sets both fields.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * ClassName:NickNameParams
 */
public class NickNameParams extends BaseRequest {

	private static final long serialVersionUID = 4841822213464303793L;

	public String nickName;

	public int user_id;

	public NickNameParams(Context context, int user_id, String nickName) {
		super(context);
		this.user_id = user_id;
		this.nickName = nickName;
	}
}
