/*
 * Pairs a bid id with a status code on a BaseRequest that receives the context; the one
 * constructor sets both.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class MarkStatusParams extends BaseRequest {

	public int bid;
	public int status;
	
	public MarkStatusParams(Context context,int bid,int status){
		super(context);
		this.bid = bid;
		this.status = status;
	}
}
