/*
 * Response type declaring no fields beyond BaseResponse.
 */
package com.hx.sobu.data.response.getshopimgresp;

import com.hx.sobu.data.response.BaseResponse;

public class GetShopImgResp extends BaseResponse {
}
