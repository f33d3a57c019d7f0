/*
 * Complaint about order pre_id, with a reason, a remark, an image list and the complainant's name
 * and phone.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 投诉订单
 */
public class OrderComplaintParams extends BaseRequest {

	private static final long serialVersionUID = -6441696043943510309L;
	public int pre_id;// 订单id
	public String reason;// 原因 1职业不良 2拒绝付款礼物 3无心工作 4态度不佳
	public String remark;// 举报理由
	public String oss_img_list;// ["wch/images/product/20151125/18/115801.png"]
	public String username;// 姓名
	public String phone;// 联系方式
	
	public OrderComplaintParams(Context context, int pre_id) {
		super(context);
		this.pre_id = pre_id;
		// The Strings start empty, except oss_img_list, which stays null until an image list is
		// assigned.
		this.reason = "";
		this.remark = "";
		this.username = "";
		this.phone = "";
	}
}
