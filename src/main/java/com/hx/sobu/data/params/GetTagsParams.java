/*
 * Request carrying one tag_id, passed to the constructor together with a Context for BaseRequest.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetTagsParams extends BaseRequest {
    public GetTagsParams(Context context,int tag_id) {
        super(context);
        this.tag_id = tag_id;
    }

    public int tag_id; //标签类型 1.色彩 2.季节花样色 3.纹理 4.现货款号 5.纤维表达
}
