/*
 * Request parameters holding one bid, set by the constructor along with a Context.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class BidParams extends BaseRequest {


    public BidParams(Context context,int bid) {
        super(context);
        this.bid = bid;

    }

    public int bid;


}
