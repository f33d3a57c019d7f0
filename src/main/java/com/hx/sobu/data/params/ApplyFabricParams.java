/*
 * BaseParams subclass with a proId and a content string. The constructor leaves both at their
 * defaults, so callers set them.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class ApplyFabricParams extends BaseParams {

    private static final long serialVersionUID = 6905667907811283274L;
    
    public int proId;
    
    public String content;
    

    public ApplyFabricParams(Context context) {
        super(context);
        
    }
    

}
