package com.hx.sobu.data.response.getaccountinforesp;

import com.hx.sobu.data.response.BaseResponse;

public class GetAccountInfoResp extends BaseResponse {
}
