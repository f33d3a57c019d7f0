/*
 * Declares no fields, so parsing this reply binds only what BaseResponse declares.
 */
package com.hx.sobu.data.response.companyinforesp;

import com.hx.sobu.data.response.BaseResponse;

public class CompanyInfoResp extends BaseResponse {
}
