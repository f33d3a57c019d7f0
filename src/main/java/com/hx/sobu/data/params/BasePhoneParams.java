package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class BasePhoneParams extends BaseRequest {

    private static final long serialVersionUID = -6551879550206871895L;
    
    /**
     * 手机号
     */
    public String phone;
    /**
     * 手机操作类型 1 登陆 2 注册 3 修改密码
     */
    public int type;
    
    public String image_code;

    /**
     * 登陆
     * 
     * @param context
     * @param phone
     *            手机号
     */
    public BasePhoneParams(Context context, String phone) {
        // Sets only phone and an empty image_code. type stays 0.
        super(context);
        this.phone = phone;
        this.image_code ="";
    }
    /**
     *  获取验证码
     * 
     * @param context
     * @param phone
     *            手机号
     * @param type
     *            手机操作类型 1 login 2 register 3 pwd修改密码  4 新手机获取验证码
     */
    public BasePhoneParams(Context context, String phone, int type) {
        // The documented type values run 1 to 4, with 4 requesting a code for a new phone.
        super(context);
        this.phone = phone;
        this.type = type;
        this.image_code ="";
    }

    /**
     * Leaves phone and image_code null and type at 0, so all three must be set before use.
     */
    public BasePhoneParams(Context context) {
        super(context);
    }

    /**
     * 获取验证码
     * 
     * @param context
     * @param phone
     *            手机号
     * @param type
     *            手机操作类型 1 login 2 register 3 pwd 4 修改绑定手机号，给新手机
     */
    public BasePhoneParams(Context context, String phone, int type,String imagecode ) {
        // Passes image_code as given, so null is not replaced with an empty string.
        super(context);
        this.phone = phone;
        this.type = type;
        this.image_code = imagecode;
    }
}
