/*
 * Request parameters with name, cert_num, phone and code strings, all null after construction and
 * assigned by callers.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class AuthPayPasswordParams extends BaseRequest {

    public AuthPayPasswordParams(Context context) {
        super(context);
    
    }
    private static final long serialVersionUID = 2623152494729826970L;
    
    /**
     * 姓名
     */
    public String name;
    
    /**
     * 身份证号
     */
    public String cert_num;
    
    /**
     * 手机号
     */
    public String phone;
    
    /**
     * 验证码
     */
    public String code;

}
