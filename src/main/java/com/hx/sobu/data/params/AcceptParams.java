/*
 * Request parameters naming one user_id, set by the constructor on a BaseRequest built without a
 * Context.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 接受面料医生邀请.
 */
public class AcceptParams extends BaseRequest {

    public int user_id;

    public AcceptParams(int user_id) {
        super();
        this.user_id = user_id;
    }

}
