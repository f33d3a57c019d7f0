/*
 * Reply to a verification-code request, holding its status and is_login flags.
 */
package com.hx.sobu.newlogin.api;

import lombok.Data;

/**
 * 描述： 获取验证码 返回参数
 */

@Data
public class NbGetCodeResp {

    private int status;
    private int is_login;
}
