/*
 * Separate reply type that adds nothing, so Gson fills only BaseResponse's fields.
 */
package com.hx.sobu.data.response.editpicresp;

import com.hx.sobu.data.response.BaseResponse;

public class EditProductPicResp extends BaseResponse {
}
