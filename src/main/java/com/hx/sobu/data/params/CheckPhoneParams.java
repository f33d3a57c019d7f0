/*
 * Request parameters for checking a phone number with a verification code and an image code, all
 * three set at construction with a Context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class CheckPhoneParams extends BaseRequest {

    private static final long serialVersionUID = -6397011683653704038L;

    public String phone;  //手机号

    public String code; //验证码

    public String image_code;  //图形码


    public CheckPhoneParams(Context context, String phone, String code,  String image_code) {
        super(context);
        this.phone = phone;
        this.code = code;
        this.image_code = image_code;
    }
}
