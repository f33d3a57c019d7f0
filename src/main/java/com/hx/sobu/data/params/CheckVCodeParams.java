/*
 * Verification-code parameters on BaseParams holding a phone, a code and an image code, where the
 * image code field is named imgae_code.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/*
 * 参数实体
 */
public class CheckVCodeParams extends BaseParams {

    private static final long serialVersionUID = 5189528169459050373L;

    public String phone;  //手机号
    public String code;  //验证码
    public String imgae_code;  //图形码


    public CheckVCodeParams(Context context, String phone, String code,String imgae_code) {
        super(context);
        this.phone = phone;
        this.code = code;
        this.imgae_code = imgae_code;
    }
}
