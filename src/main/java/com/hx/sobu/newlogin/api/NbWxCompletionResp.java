package com.hx.sobu.newlogin.api;

/**
 * 微信完善信息响应体
 */
public class NbWxCompletionResp {
}
