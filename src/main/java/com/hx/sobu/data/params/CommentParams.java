/*
 * Comment parameters naming the shop and the order; score starts at 0 and comment stays null until
 * the caller sets them.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class CommentParams extends BaseRequest {
	public int shop_id;  //被操作用户的ID

	public String order_num;  //订单编号

	public int score;//评论星数，满分5分

    public String comment;	//评论内容


	public CommentParams(Context context, int shop_id, String order_num) {
		super(context);
		this.shop_id = shop_id;
		this.order_num = order_num;
		this.score = 0;
	}


	private static final long serialVersionUID = -2208453236579089082L;


}
