/*
 * Builds a URL report that sets os to "android" and takes userId and deviceId from AppSession at
 * construction.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.util.AppSession;

public class WebUrlParams extends BaseRequest {
	public String url;//上报url
	public String business;//业务类型
	public String os;//手机系统
	public String deviceId;//手机设备id
	public int userId;//用户id
	
	public WebUrlParams(String url, String business) {
		super();
		// AppSession.currentUser is dereferenced, so it must be non-null when this runs.
		this.userId = AppSession.currentUser.getUid();
		this.os = "android";
		this.url = url;
		this.business = business;
		this.deviceId = AppSession.deviceId;
	}
}
