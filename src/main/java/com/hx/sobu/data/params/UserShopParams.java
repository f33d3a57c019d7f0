/*
 * Paged query over a user's shop that extends UserParams with page, type, sort and keyword. Every
 * constructor sets psize to 15, while page, type and sort stay at 0 unless passed.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class UserShopParams extends UserParams {
	private static final long serialVersionUID = -9035072842711390622L;
	public int psize;
	public int page;
	public int type;
	public int sort;
	public String keyword;

	/**
	 * page stays 0 here unless the caller sets it.
	 */
	public UserShopParams(Context context, int user_id) {
		super(context, user_id);
		psize = 15;
	}

	/**
	 * version_code and device_token fill UserParams' requestId and serverId slots, which pass them
	 * on to BaseRequest.
	 */
	public UserShopParams(Context context,String version_code,String device_token,int user_id, int page) {
		super(context, version_code, device_token,user_id);
		this.page = page;
		psize = 15;
	}

	/**
	 * This form leaves sort at 0; the six-argument form that takes Context and user_id first is
	 * the one that sets it.
	 */
	public UserShopParams(Context context,String version_code,String device_token,int user_id, int page, int type,
			String keyword) {
		super(context, version_code, device_token,user_id);
		this.page = page;
		this.type = type;
		this.keyword = keyword;
		psize = 15;
	}

	public UserShopParams(Context context, int user_id, int page) {
		super(context, user_id);
		this.page = page;
		psize = 15;
	}

	public UserShopParams(Context context, int user_id, int page, int type,
			int sort, String keyword) {
		super(context, user_id);
		this.page = page;
		this.type = type;
		this.sort = sort;
		this.keyword = keyword;
		psize = 15;
	}

	public UserShopParams(Context context, int user_id, int page, int type,
			String keyword) {
		super(context, user_id);
		this.page = page;
		this.type = type;
		this.keyword = keyword;
		psize = 15;
	}
}
