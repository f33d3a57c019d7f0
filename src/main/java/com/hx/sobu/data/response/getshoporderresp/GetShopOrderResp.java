/*
 * Declares no fields of its own beyond BaseResponse.
 */
package com.hx.sobu.data.response.getshoporderresp;

import com.hx.sobu.data.response.BaseResponse;

public class GetShopOrderResp extends BaseResponse {
}
