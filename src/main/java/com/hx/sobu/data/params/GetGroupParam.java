/*
 * Holds a private user id and type code, set only by the constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class GetGroupParam extends BaseRequest {

	public GetGroupParam(int userId,  int type ){
		this.user_id = userId;
		this.type = type;
	}

	private int user_id;// 用户ID
	private int type; // 是否用积分购买，1.积分购买 2.普通购买
}
