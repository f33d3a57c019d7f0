/*
 * Request parameters holding a single addrid, set by the constructor along with the Context for
 * BaseRequest.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class BaseAddressParams extends BaseRequest {

    private static final long serialVersionUID = -5234181089030115686L;

    public BaseAddressParams(Context context,int addrid) {
        super(context);
        this.addrid = addrid;
    }

    public int addrid;

}
