/*
 * Response type that adds no fields to those inherited from BaseResponse.
 */
package com.hx.sobu.data.response.buyerhomepageresp;

import com.hx.sobu.data.response.BaseResponse;

public class BuyerHomePageResp extends BaseResponse {
}
