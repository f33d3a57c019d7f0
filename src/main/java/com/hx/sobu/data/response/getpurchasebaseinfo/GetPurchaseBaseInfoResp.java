/*
 * Response type that adds no fields of its own to BaseResponse.
 */
package com.hx.sobu.data.response.getpurchasebaseinfo;

import com.hx.sobu.data.response.BaseResponse;

public class GetPurchaseBaseInfoResp extends BaseResponse {
}
