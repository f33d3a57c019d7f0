/*
 * Reply type with no fields of its own, so only BaseResponse's keys bind.
 */
package com.hx.sobu.data.response.getalipayresp;

import com.hx.sobu.data.response.BaseResponse;

public class GetAlipayResp extends BaseResponse {
}
