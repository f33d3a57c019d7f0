/*
 * Holds only the secret_key string, passed straight to the field without any Context.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 二维码请求
 */
public class QrCodeParams extends BaseRequest {
    public String secret_key;
    public QrCodeParams(String secret_key) {
        this.secret_key = secret_key;
    }
}
