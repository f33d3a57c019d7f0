/*
 * Separate reply type that adds nothing, so Gson fills only BaseResponse's fields.
 */
package com.hx.sobu.data.response.closedealresp;

import com.hx.sobu.data.response.BaseResponse;

public class CloseDealResp extends BaseResponse {
}
