package com.hx.sobu.data.response.getfeedbacktypelistresp;

import com.hx.sobu.data.response.BaseResponse;

public class GetFeedBackTypeListResp extends BaseResponse {
}
