/*
 * BaseParams request that adds no fields of its own.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/**
 * 获取上期花样分类
 **/
public class GetFineCateParams extends BaseParams{
    public GetFineCateParams(Context context) {
        super(context);
    }

    private static final long serialVersionUID = 7288976123584314566L;
}
