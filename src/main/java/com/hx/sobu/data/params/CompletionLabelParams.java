/*
 * Label parameters for one supply-demand item, with thickness, gram weight, width, standards and a
 * label list, either all given at once or assigned later.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class CompletionLabelParams extends BaseRequest {

	public int bid;		//供求id
	public int thickness;		//厚度（mm）
	public double gram_w;		//克重（g / ㎡）
	public double p_width;		//品幅（mm）
	public String standard;		//生产标准（用 , 分开）
	public String label_list;

	public CompletionLabelParams(Context context, int bid, int thickness, double gram_w, double p_width, String standard, String label_list) {
		super(context);
		this.bid = bid;
		this.thickness = thickness;
		this.gram_w = gram_w;
		this.p_width = p_width;
		this.standard = standard;
		this.label_list = label_list;
	}
	/**
	 * The Context-only form leaves ints at 0, doubles at 0.0 and strings null, so fields are
	 * assigned afterwards as needed.
	 */
	public CompletionLabelParams(Context context){ super(context);
	}
}
