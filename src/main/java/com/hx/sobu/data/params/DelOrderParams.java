/*
 * Carries an order number and a pos flag for a BaseRequest; the three constructors let callers
 * supply neither, the number, or both.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class DelOrderParams extends BaseRequest{
    /**
     * Leaves order_num null and pos 0 for callers that fill the fields later.
     */
    public DelOrderParams(Context context) {
        super(context);
    }

    public DelOrderParams(Context context, String orderNum) {
		super(context);
		this.order_num = orderNum;
	}


    public DelOrderParams(Context context, String orderNum, int pos){
        super(context);
        this.order_num = orderNum;
        this.pos = pos;
    }

	private static final long serialVersionUID = -6551879550206872569L;

	public String order_num;

    public int pos;//0通过订单搜索1通过搜索历史
}
