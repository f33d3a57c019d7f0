/*
 * Request parameters pairing a user id with an integer type, both set through the constructor
 * along with a Context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class CertReasonParms extends BaseRequest {
    public int user_id;
    public int type;

    public CertReasonParms(Context context, int user_id, int type) {
        super(context);
        this.user_id = user_id;
        this.type = type;
    }
}
