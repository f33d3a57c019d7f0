package com.hx.sobu.data.response.offerisreadresp;

import com.hx.sobu.data.response.BaseResponse;

/**
 * Declares nothing beyond BaseResponse, so only the inherited fields are read from this reply.
 */
public class OfferIsReadResp extends BaseResponse {
}
