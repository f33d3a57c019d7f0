/*
 * Paged arrival list request: the constructor's type becomes arrival_type, and paging starts at
 * page 1 with 20 per page.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetArrivalListParams extends BaseRequest{
    public GetArrivalListParams(Context context,int type) {
        super(context);
        this.arrival_type = type;
        this.page = 1;
    }



    public int arrival_type;
    public int page;
    public int psize = 20;
}
