/*
 * Request with phone, verification code and openid; the generated constructor takes them in that
 * declaration order.
 */
package com.hx.sobu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NbWxChildCompletionReq {
    /**
     * 手机号
     */
    private String phone;

    /**
     * 验证码
     */
    private String code;
    private String openid;


}
