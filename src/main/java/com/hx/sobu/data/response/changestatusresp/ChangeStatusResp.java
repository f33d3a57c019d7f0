/*
 * Distinct reply type that adds no fields, so only BaseResponse's keys are bound.
 */
package com.hx.sobu.data.response.changestatusresp;

import com.hx.sobu.data.response.BaseResponse;

public class ChangeStatusResp extends BaseResponse {
}
