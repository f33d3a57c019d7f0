/*
 * Request parameters carrying four image address strings, each null until assigned. The class also
 * declares Serializable.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

import java.io.Serializable;

/**
 * 认证时提交的图片地址
 * 
 */
public class AuthParams extends BaseRequest implements Serializable {
    public AuthParams(Context context) {
        super(context);
    }

    public String oss_card_img;
    public String oss_business_card;
    public String oss_license_img;
    public String oss_work_img;
}
