/*
 * Request holding a private pid copied from the p_id constructor argument; the Context-only
 * constructor leaves pid at 0.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class FavProductParams extends BaseRequest{
    public FavProductParams(Context context) {
        super(context);
    }

    public FavProductParams(Context context, int p_id) {
        super(context);
        this.pid = p_id;
    }

    private int pid;
}
