/*
 * Parameters naming a chat object, whether the child staff list is wanted, and a supply-demand id.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class ChatIdParams extends BaseRequest {


	public int chat_object_id;		//聊天对象id：channel中的id字段（目历表的ID）
	public int need_child;    //  是否需要客户端圈子的企业员工列表 1是  0否
	public int bid;  //供求ID

	/**
	 * The three-argument form sets bid to 0, the same as the field default, for callers that have
	 * no bid.
	 */
	public ChatIdParams(Context context, int chat_object_id,int need_child) {
		super(context);
		this.chat_object_id = chat_object_id;
		this.need_child = need_child;
		this.bid = 0;
	}
	public ChatIdParams(Context context, int chat_object_id,int need_child,int bid) {
		super(context);
		this.chat_object_id = chat_object_id;
		this.need_child = need_child;
		this.bid = bid;

	}

	private static final long serialVersionUID = 9209066105824433801L;

}
