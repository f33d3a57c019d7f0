/*
 * Request holding a private fid; one constructor sets it, and the other leaves it at 0.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class FavFineParams extends BaseRequest {
    public FavFineParams(Context context) {
        super(context);
    }

    public FavFineParams(Context context,int fid){
        super(context);
        this.fid=fid;
    }

    private int fid;
}
