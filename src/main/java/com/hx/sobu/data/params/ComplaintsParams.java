/*
 * Complaint parameters where the constructor sets the data model and the item id, while image and
 * content stay null and type stays 0 until the caller fills them.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class ComplaintsParams extends BaseRequest {

	public int model;		//投诉数据类型   1供求,2配送服务,3仓储物流,4金融产品,5企业,6用户,7 管仲
	public int com_id;		//供求的id,配送服务的id,金融产品的id,企业的id,barter的id
	public String image;	//图片，数组形式
	public int type;		//投诉类型，	0非法,1违规英文,2泄露隐私

	public String content;	//理由,不多于30字,可选项

	public ComplaintsParams(Context context, int model, int com_id ) {
		super(context);
		this.model = model;
		this.com_id = com_id;
	}

	private static final long serialVersionUID = -4448520057089191744L;


}
