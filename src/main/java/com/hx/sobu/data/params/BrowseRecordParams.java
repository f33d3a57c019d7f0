/*
 * Request parameters for one user's browse records at a given visit time, paged with defaults of
 * page 1 and 20 items per page.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class BrowseRecordParams extends BaseRequest {


    public int user_id;
    public long visit_time;
    public int page = 1;
    public int psize = 20;
    public BrowseRecordParams(int user_id, long visit_time) {
        this.user_id = user_id;
        this.visit_time = visit_time;
    }
}
