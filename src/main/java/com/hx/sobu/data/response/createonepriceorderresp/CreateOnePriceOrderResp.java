/*
 * Reply type with no fields of its own, so only BaseResponse's keys are bound.
 */
package com.hx.sobu.data.response.createonepriceorderresp;

import com.hx.sobu.data.response.BaseResponse;

public class CreateOnePriceOrderResp extends BaseResponse {
}
