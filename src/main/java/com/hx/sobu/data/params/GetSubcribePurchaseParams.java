/*
 * Paged subscription list query defaulting to type 0, page 1 and twenty entries per page.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetSubcribePurchaseParams extends BaseRequest {
    public int type=0;//0 手机上显示的  1 邮件订阅的
    public int page=1;
    public int pageSize=20;

    public GetSubcribePurchaseParams(Context context) {
        super(context);
    }
}
