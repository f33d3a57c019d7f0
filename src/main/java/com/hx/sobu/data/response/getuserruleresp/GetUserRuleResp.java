/*
 * Adds no fields to BaseResponse, so Gson reads only the inherited ones from this reply.
 */
package com.hx.sobu.data.response.getuserruleresp;

import com.hx.sobu.data.response.BaseResponse;

public class GetUserRuleResp extends BaseResponse {
}
