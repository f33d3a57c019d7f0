/*
 * Request parameters holding one int type, set by the constructor with the Context passed to
 * BaseRequest.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class BaseTypeParams extends BaseRequest {

    private static final long serialVersionUID = 4974940208361040651L;
    
    public int type;

    public BaseTypeParams(Context context, int type) {
        super(context);
        this.type = type;
    }

}
