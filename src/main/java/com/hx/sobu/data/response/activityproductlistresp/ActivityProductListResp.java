/*
 * Response type declaring no fields beyond those inherited from BaseResponse.
 */
package com.hx.sobu.data.response.activityproductlistresp;

import com.hx.sobu.data.response.BaseResponse;

public class ActivityProductListResp extends BaseResponse {
}
