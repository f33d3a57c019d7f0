/*
 * Adds nothing to BaseResponse, so only the inherited fields are filled.
 */
package com.hx.sobu.data.response.sendgoodsresp;

import com.hx.sobu.data.response.BaseResponse;

public class SendGoodsResp extends BaseResponse {
}
