/*
 * Request parameters carrying the new home image path, built with a Context that goes to the
 * parent constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

//修改首页图片
public class ChangeBgParams extends BaseRequest {

    public String bg_image;//首页图片路径

    public ChangeBgParams(Context context, String bg_image) {
        super(context);
        this.bg_image = bg_image;
    }
}
