/*
 * Paged request parameters: page starts at 1 and psize at 20. type stays 0 unless the two-argument
 * constructor sets it.
 */
package com.hx.sobu.data.params;

import android.content.Context;

/**
 * 获取活动面料
 */
public class ActivityProductParams extends BaseParams{
    private static final long serialVersionUID = -8066874171906107812L;
    public int page = 1;
    public int psize = 20;
    public int type;
   
    public ActivityProductParams(int type,Context context) {
        super(context);
        this.type = type;
    }
    public ActivityProductParams(Context context) {
        super(context);
    }
    

}
