/*
 * BaseParams subclass holding one proId, set by the constructor along with the Context that
 * BaseParams uses.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class BaseNewFabricParams extends BaseParams {

    public BaseNewFabricParams(Context context, int proId) {
        super(context);
        this.proId = proId;
    }

    private static final long serialVersionUID = 5853215988622703586L;
    
    public int proId;
    
   

}
