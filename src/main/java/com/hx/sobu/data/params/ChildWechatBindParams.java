/*
 * Request parameters for binding WeChat openid and unionid to a phone with a code; no Context is
 * taken, so the parent's no-argument constructor runs.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class ChildWechatBindParams extends BaseRequest {

    public String openid;

    public String unionid;

    public String phone;

    public String code;

    public ChildWechatBindParams(String openid, String unionid, String phone, String code) {
        this.openid = openid;
        this.unionid = unionid;
        this.phone = phone;
        this.code = code;
    }
}
