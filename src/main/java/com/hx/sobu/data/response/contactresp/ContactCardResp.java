/*
 * Adds no fields, so only the keys BaseResponse declares are bound here.
 */
package com.hx.sobu.data.response.contactresp;

import com.hx.sobu.data.response.BaseResponse;

public class ContactCardResp extends BaseResponse {
}
