/*
 * Builds the body of a request that asks the server to send a verification code, with an optional
 * image code. Each factory sets only the fields it takes and leaves the rest null.
 */
package com.hx.sobu.newlogin.api;

import lombok.Data;

/**
 * 描述： 获取验证码 请求参数
 */

@Data
public class NbGetCodeReq {
    private String phone;
    private Integer type;
    private String image_code;

    /**
     * 获取验证码
     */
    public static NbGetCodeReq createForPhone(String phone, Integer type) {
        NbGetCodeReq nbGetCodeReq = new NbGetCodeReq();
        nbGetCodeReq.phone = phone;
        nbGetCodeReq.type = type;
        return nbGetCodeReq;
    }

    /**
     * Same as createForPhone, but also sets image_code for the image-code check.
     */
    public static NbGetCodeReq createForImage(String phone, String image_code, Integer type) {
        NbGetCodeReq nbGetCodeReq = new NbGetCodeReq();
        nbGetCodeReq.phone = phone;
        nbGetCodeReq.type = type;
        nbGetCodeReq.image_code = image_code;
        return nbGetCodeReq;
    }

}
