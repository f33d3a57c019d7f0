/*
 * Response type that adds nothing to what it inherits from BaseResponse.
 */
package com.hx.sobu.data.response.cardlistresp;

import com.hx.sobu.data.response.BaseResponse;

public class CardListResp extends BaseResponse {
}
