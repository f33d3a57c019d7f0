/*
 * BaseParams subclass whose constructor fixes fromType, status and validTime. detail and cover
 * start null and are assigned by callers.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class AddNewProductParams extends BaseParams {

    private static final long serialVersionUID = 9015682492398499067L;
    public int fromType;
    public int status;
    public int validTime;
    public String detail;
    public String cover;
    
    public AddNewProductParams( Context context,int fromType, int status, int validTime) {
        super(context);
        this.fromType = fromType;
        this.status = status;
        this.validTime = validTime;
    }

}
