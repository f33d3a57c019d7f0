package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 完善认证资质所用的基本必须参数
 *
 */
public class BaseAuthParams extends BaseRequest {
}
