/*
 * Request holding a private fid given to its only constructor, along with a Context for
 * BaseRequest.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class FinFabricFavParams extends BaseRequest{
    public FinFabricFavParams(Context context,int fid) {
        super(context);
        this.fid = fid;
    }

    private static final long serialVersionUID = 6843646771885062489L;
    private int fid;
}
