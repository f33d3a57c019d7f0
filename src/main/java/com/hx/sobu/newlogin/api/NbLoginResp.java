/*
 * Login reply: user data, WeChat identifiers, and the token, chat_token and imToken strings, plus
 * the mobile number.
 */
package com.hx.sobu.newlogin.api;

import lombok.Data;

@Data
public class NbLoginResp {

    private LoginRespEntity data;
    private String openid;
    private String unionid;
    private String access_token;
    private String wechat_name;
    private String token;
    private String chat_token;//表示聊天token
    private String imToken; // IM的登录的token
    private String mobile;
}
