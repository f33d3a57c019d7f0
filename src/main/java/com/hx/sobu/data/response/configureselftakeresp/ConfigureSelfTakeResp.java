/*
 * Distinct reply type with no own fields; only BaseResponse's keys are read into it.
 */
package com.hx.sobu.data.response.configureselftakeresp;

import com.hx.sobu.data.response.BaseResponse;

public class ConfigureSelfTakeResp extends BaseResponse {
}
