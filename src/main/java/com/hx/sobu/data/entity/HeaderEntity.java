/*
 * Builds the request header that describes the client: fixed identification and OS strings, device
 * id, access token, app version, network type, phone model, system version, screen resolution and
 * device serial. The constructor copies these from the static AppSession state and the
 * EventTracker helpers at the moment it runs. A header built before login or before a token
 * refresh therefore keeps the old token until a new one is built. The setters let single fields be
 * overridden afterwards.
 */
package com.hx.sobu.data.entity;

import android.content.Context;

import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

public class HeaderEntity {
	private String identification;
	private String os;
	private String device;
	private String token;
	private String version;
	private int version_code;
	private int network;//1wifi，2移动3有线4其他5，全部未知
	private String sys_version;//系统版本
	private String phone_type;//手机型号
	private String resolution;//解析度
	private String muid;//手机串号

	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getNetwork() {
		return network;
	}

	public void setNetwork(int network) {
		this.network = network;
	}

	public String getSys_version() {
		return sys_version;
	}

	public void setSys_version(String sys_version) {
		this.sys_version = sys_version;
	}

	public String getPhone_type() {
		return phone_type;
	}

	public void setPhone_type(String phone_type) {
		this.phone_type = phone_type;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getMuid() {
		return muid;
	}

	public void setMuid(String muid) {
		this.muid = muid;
	}

	/**
	 * A null context is allowed: network becomes 0 and resolution becomes an empty string, because
	 * those two lookups need a Context. Phone model, system version and the AppSession values are
	 * still filled.
	 */
	public  HeaderEntity(Context context) {
		identification = "talvetec";
		os = "Android";
		device = AppSession.deviceId;
		token = AppSession.getAccessToken();
		version = AppSession.versionName;
		version_code = AppSession.versionCode;
		if (context != null) {
			network = EventTracker.getNetworkType(context);
		} else {
			network = 0;
		}
		phone_type = EventTracker.getPhoneModel();
		sys_version = EventTracker.getSystemVersion();
		resolution = context != null ? EventTracker.getDefinition(context) : "";
		muid = AppSession.deviceSerial;
	}
}
