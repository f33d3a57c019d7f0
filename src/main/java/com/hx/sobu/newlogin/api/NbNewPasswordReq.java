/*
 * Builds the request to set a new password from a phone number, a code and a password.
 */
package com.hx.sobu.newlogin.api;

import com.hx.sobu.newlogin.callback.Md5Util;

import lombok.Data;

/**
 * 设置新密码请求模型
 */
@Data
public class NbNewPasswordReq {
    private String phone;
    private String password;
    private String code;

    public NbNewPasswordReq(String phone, String password, String code) {
        this.phone = phone;
        // The password is kept only as its MD5 hex digest, so getPassword returns the digest and
        // not the typed text.
        this.password = Md5Util.md5Hex(password);
        this.code = code;
    }
}
