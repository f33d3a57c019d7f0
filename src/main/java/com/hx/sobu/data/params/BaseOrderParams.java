/*
 * Request parameters naming an order by its order_num string, passed in with the Context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class BaseOrderParams extends BaseRequest {

    public BaseOrderParams(Context context,String order_num) {
        super(context);
        this.order_num = order_num;
    }

    public String order_num;

}
