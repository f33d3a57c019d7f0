/*
 * Adds nothing to BaseResponse; only inherited fields are read from the reply.
 */
package com.hx.sobu.data.response.updatefrontlabelresp;

import com.hx.sobu.data.response.BaseResponse;

public class UpdateFrontLabelResp extends BaseResponse {
}
