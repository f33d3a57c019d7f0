/*
 * Request holding an account id, an amount held as a String and a password, all set after
 * construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetCashParams extends BaseRequest{
    public GetCashParams(Context context) {
        super(context);
    }

    private static final long serialVersionUID = -845192153049042388L;

    public int account_id;
    public String sum;
    public String password;
}
