/*
 * Carries a type and a keywords string; only type is set by the constructor, and keywords stays
 * null until assigned.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/** 发送关键字 */
public class SendKeywordsParams  extends  BaseParams{
	public int type;
	public String keywords;

	public SendKeywordsParams(Context context,int type) {
		super(context);
		this.type = type;
	}

	private static final long serialVersionUID = -1715400592849196720L;
	
	
}
