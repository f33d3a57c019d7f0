/*
 * Holds one evaluation id, sco_id, which stays 0 until it is assigned after construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class ReceivedEvaluateParams  extends BaseRequest{

    public int sco_id ;

    public ReceivedEvaluateParams(Context context){
        super(context);
    }
}
