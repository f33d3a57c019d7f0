/*
 * Sends a chosen role together with the current user's uid.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.util.AppSession;

/** 选择角色 */
public class SelectRoleParams extends  BaseParams{
	
	private static final long serialVersionUID = -2345130047329100170L;
	
	
	/**
	 * Initialized after super(context) returns and before the constructor body, reading AppSession
	 * at construction time.
	 */
	public int uid=AppSession.currentUser.getUid();
	public int role;

	public SelectRoleParams(Context context, int role) {
		super(context);
		this.role = role;
	}


}
