/*
 * Carries type, id, business, link and user_id for a report sent through BaseRequest's no-argument
 * constructor; user_id is a String here, unlike the int in UserParams.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 推送发送消息 上报参数
 *
 */
public class WakeAppStatusParams extends BaseRequest {
	public int type;
	public int id;
	public String business;
	public String link;
	public String user_id;
	
	public WakeAppStatusParams(int type, int id, String business, String link,
			String user_id) {
		super();
		this.type = type;
		this.id = id;
		this.business = business;
		this.link = link;
		this.user_id = user_id;
	}
	
	
}
