/*
 * Request parameters holding addrid and pos as private ints. pos stays 0 when the two-argument
 * constructor is used.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 地址传参
 * 
 */
public class AddressParams extends BaseRequest {
    private int addrid;

    private int pos;

    public AddressParams(Context context, int addrid) {
        super(context);
        this.addrid = addrid;
    }

    public AddressParams(Context context, int addrid, int pos) {
        super(context);
        this.addrid = addrid;
        this.pos = pos;
    }
}
