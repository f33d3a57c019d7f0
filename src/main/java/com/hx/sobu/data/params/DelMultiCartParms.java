package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class DelMultiCartParms extends BaseRequest {
    /**
     * JSON list of the cart lines ({pro_type, pro_id, order_type}, see DelCartParams).
     */
    public String pro_list;

    public DelMultiCartParms(Context context, String pro_list) {
        super(context);
        this.pro_list = pro_list;
    }
}
