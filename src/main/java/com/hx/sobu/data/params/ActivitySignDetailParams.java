/*
 * Request parameters holding one id. The constructor leaves it at 0, so callers assign it after
 * construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 *  活动报名参数
 */

public class ActivitySignDetailParams extends BaseRequest {


    public  int id;

    public ActivitySignDetailParams(Context context) {
        super(context);
    }
}
