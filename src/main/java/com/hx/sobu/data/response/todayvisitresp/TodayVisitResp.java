/*
 * Declares no fields, so parsing keeps only what BaseResponse defines.
 */
package com.hx.sobu.data.response.todayvisitresp;

import com.hx.sobu.data.response.BaseResponse;

public class TodayVisitResp extends BaseResponse {
}
