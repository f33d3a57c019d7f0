/*
 * Builds login parameters for either a uid-based or a phone-and-password login. Every constructor
 * sets system to 1, and the two full forms copy the device value into both device and newDevice.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.util.AppSession;

public class UserLoginParams extends BaseParams {
	private static final long serialVersionUID = -4652922137152851345L;
	public String phone;
	public String uid;
	public String password;
	public String device;
	public String newDevice;
	public String userId;
	public String channelId;
	public int system;

	public UserLoginParams(Context context) {
		super(context);
		system = 1;
		userId = "";
	}

	/**
	 * userId and channelId are read from AppSession at construction, so they reflect the session
	 * at that moment.
	 */
	public UserLoginParams(Context context,String uid,String device) {
		super(context);
		system = 1;
		this.uid = uid;
		this.device = device;
		this.newDevice = device;
		userId = AppSession.getImToken();
		channelId = AppSession.getSecondaryToken();
	}
	
	/**
	 * userId is first blanked and then overwritten by AppSession.getImToken(), so its final value
	 * comes from the session.
	 */
	public UserLoginParams(Context context, String phone,String password,String device) {
		super(context);
		system = 1;
		userId = "";
		this.phone = phone;
		this.device = device;
		this.newDevice = device;
		this.password = password;
		userId = AppSession.getImToken();
		channelId = AppSession.getSecondaryToken();
	}
}
