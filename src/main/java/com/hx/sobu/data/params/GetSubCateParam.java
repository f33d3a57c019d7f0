/*
 * Request carrying a label id as a String, set by the constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class GetSubCateParam extends BaseRequest {
    public GetSubCateParam(String label_id) {
        this.label_id = label_id;
    }

    public String label_id;
}
