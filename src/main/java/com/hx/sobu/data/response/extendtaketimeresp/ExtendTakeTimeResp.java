/*
 * Reply type with no fields of its own, so only BaseResponse's keys are read.
 */
package com.hx.sobu.data.response.extendtaketimeresp;

import com.hx.sobu.data.response.BaseResponse;

public class ExtendTakeTimeResp extends BaseResponse {
}
