/*
 * Request parameters carrying one active_id, set by the constructor on a BaseRequest built without
 * a Context.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class ActivityDetailParams extends BaseRequest {

    public int active_id;

    public ActivityDetailParams(int active_id) {
        super();
        this.active_id = active_id;
    }

}
