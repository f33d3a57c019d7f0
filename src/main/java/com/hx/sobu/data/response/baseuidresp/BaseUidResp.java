/*
 * Response type with no fields beyond those inherited from BaseResponse.
 */
package com.hx.sobu.data.response.baseuidresp;

import com.hx.sobu.data.response.BaseResponse;

public class BaseUidResp extends BaseResponse {
}
