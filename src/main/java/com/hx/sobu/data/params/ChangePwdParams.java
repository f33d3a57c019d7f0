/*
 * Password-change parameters holding old and new passwords plus the isset_pwd flag.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class ChangePwdParams extends BaseRequest {


    public String oldpwd;//旧密码
    public String newpwd;//新密码

    /**
     * 是否设置了支付密码
     * 1已经设置
     * 0未设置
     */
    public int isset_pwd;

    /**
     * Leaves both passwords null and isset_pwd at 0 until assigned.
     */
    public ChangePwdParams(Context context) {
        super(context);
    }

    /**
     * Sets only the two passwords; isset_pwd stays 0 unless set afterwards.
     */
    public ChangePwdParams(Context context, String oldpwd, String newpwd) {
        super(context);
        this.oldpwd = oldpwd;
        this.newpwd = newpwd;
    }


    private static final long serialVersionUID = -5020981523133190619L;

}
