/*
 * Response type that adds nothing to the fields inherited from BaseResponse.
 */
package com.hx.sobu.data.response.acceptresp;

import com.hx.sobu.data.response.BaseResponse;

public class AcceptResp extends BaseResponse {
}
