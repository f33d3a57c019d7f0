/*
 * Requests company information for the user id given to the constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetCompanyInfoParams extends BaseRequest {

    public GetCompanyInfoParams(Context context, int uid) {
        super(context);
        this.uid = uid;
    }

    private static final long serialVersionUID = -2888393389069068158L;
    public int uid;
}
