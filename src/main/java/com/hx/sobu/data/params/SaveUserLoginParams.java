/*
 * Records a login or logout event together with the device position taken from AppSession.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.util.AppSession;

public class SaveUserLoginParams  extends BaseRequest {
	private static final long serialVersionUID = 4631675963516654161L;
	public String logintype;//Y登陆 N登出
	public double longitude;//经度
	public double latitude;//纬度

	public SaveUserLoginParams(Context context,String logintype) {
		super(context);
		this.logintype = logintype;
		// Both coordinates are copied at construction, so later location updates in AppSession do
		// not reach this object.
		this.longitude = AppSession.longitude;
		this.latitude = AppSession.latitude;
	}


}
