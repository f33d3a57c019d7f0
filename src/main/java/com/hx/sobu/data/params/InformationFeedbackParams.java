/*
 * Describes a report about a listing: which kind of target, the target's id, a problem category
 * and free text.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class InformationFeedbackParams extends BaseRequest {

	private static final long serialVersionUID = -4880160574970407412L;
	public int type;// 类型0商品,1店铺,2求购的ID
	public String public_id;// 商品ID或者店铺ID
	public int info_type;// 0商品信息不准确,1商品已卖完,2商品价格错误,3其他
	public String content;
	public String search_log_id;// 搜索快照id

	/**
	 * The context-only form fills every String field with empty text, so none of them is left
	 * null.
	 */
	public InformationFeedbackParams(Context context) {
		super(context);
		this.type = 0;
		this.public_id = "";
		this.info_type = 0;
		this.content = "";
		this.search_log_id = "";
	}

	/**
	 * Unlike the context-only form, this one leaves search_log_id null unless it is assigned
	 * afterwards.
	 */
	public InformationFeedbackParams(Context context, int type,
			String public_id, int info_type, String content) {
		super(context);
		this.type = type;
		this.public_id = public_id;
		this.info_type = info_type;
		this.content = content;
	}
}
