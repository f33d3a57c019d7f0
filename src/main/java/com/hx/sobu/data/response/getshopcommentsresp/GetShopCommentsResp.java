/*
 * Adds no fields beyond those inherited from BaseResponse.
 */
package com.hx.sobu.data.response.getshopcommentsresp;

import com.hx.sobu.data.response.BaseResponse;

public class GetShopCommentsResp extends BaseResponse {
}
