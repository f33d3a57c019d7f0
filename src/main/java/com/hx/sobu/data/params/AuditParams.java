/*
 * BaseParams subclass for one application decision. The constructor sets apply_id and status
 * together.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class AuditParams extends BaseParams {

    private static final long serialVersionUID = -1164676028434442741L;
    /**
     *	1 审核通过 2 审核拒绝
     */
    public int status;
    
    public int apply_id;

    public AuditParams(Context context,int status, int apply_id) {
        super(context);
        this.status = status;
        this.apply_id = apply_id; 
    }

    
}
