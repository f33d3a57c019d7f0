/*
 * Request parameters carrying one comma-separated string of sellers, built with an Android Context
 * that is passed straight to the parent constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 记录报价的参数实体类
 */

public class ButLogParams extends BaseRequest {

    /**
     * 报价的卖家集合，多个用,隔开
     */
    public String but;

    public ButLogParams(Context context, String but) {
        super(context);
        this.but = but;
    }

    private static final long serialVersionUID = 9149024914073475521L;

}
