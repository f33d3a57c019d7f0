/*
 * Request parameters carrying one integer type, set once through the constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 黑名单参数实体类
 */

public class BlackKeywordParams extends BaseRequest {

    public int type;

    public BlackKeywordParams(int type) {
        this.type = type;
    }
}
