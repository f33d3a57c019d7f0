/*
 * BaseParams request whose id field starts at 0 and is set by callers after construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/**
 * 获取采购分类
 **/
public class GetPurchaseIndustryByIdParams extends BaseParams{
    public GetPurchaseIndustryByIdParams(Context context) {
        super(context);
    }

    public int id;
}
