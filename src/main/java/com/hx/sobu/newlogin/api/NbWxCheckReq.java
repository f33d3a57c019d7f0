/*
 * Request holding a phone number and a verification code, built through the two-argument
 * constructor in that order.
 */
package com.hx.sobu.newlogin.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NbWxCheckReq {
    /**
     * 手机号
     */
    private String phone;

    /**
     * 验证码
     */
    private String code;
}
