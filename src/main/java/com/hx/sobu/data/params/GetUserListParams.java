/*
 * Builds the parameters for a paged user list. Each constructor passes the context, and for one
 * form a keyword with an empty string, to BaseRequest, then sets the user and page fields.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetUserListParams extends BaseRequest {

	private static final long serialVersionUID = 2940664033336296609L;
	/**
	 * Page size is 21 whichever constructor is used.
	 */
	public int psize = 21;
	public int user_id;
	public int page;
	public int is_content;

	public GetUserListParams(Context context) {
		super(context);
	}
	
	public GetUserListParams(Context context,String keyword) {
		super(context, keyword, "");
	}

	/**
	 * 初始化页码为1
	 * @param user_id
	 */
	public GetUserListParams(Context context, int user_id) {
		super(context);
		this.user_id = user_id;
		// Only this form sets page to 1; the context-only and keyword forms leave page at 0.
		page = 1;
	}

	public GetUserListParams(Context context, int user_id, int page) {
		super(context);
		this.user_id = user_id;
		this.page = page;
	}
	
}
