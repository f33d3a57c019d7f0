/*
 * Image-change parameters on BaseParams, holding an image type code and an image string; type can
 * be given at construction or later.
 */
package com.hx.sobu.data.params;

import android.content.Context;

//修改首页图片
public class ChangeImgParams extends BaseParams {
    private static final long serialVersionUID = 7326217950060636911L;
    /**
     * 0:首页封面图片
     * 1：身份证
     * 2：营业执照
     * 3：头像
     */
    public int type;//0:首页封面图片 ，1：身份证 ，2：营业执照，3：头像

    /**
     * 头像和证件置为1.封面置为0~4
     */
    public String oss_image;

    /**
     * Leaves type at 0 and oss_image null until the caller assigns them.
     */
    public ChangeImgParams(Context context) {
        super(context);
    }

    public ChangeImgParams(Context context, int type) {
        super(context);
        this.type = type;
    }
}
