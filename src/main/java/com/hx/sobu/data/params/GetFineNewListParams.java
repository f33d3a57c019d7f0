/*
 * Filtered, paged list query with category id, season, price bounds and pid, starting at page 1
 * with 15 per page; the numeric filters default to 0 and season to null.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetFineNewListParams extends BaseRequest{
    public GetFineNewListParams(Context context) {
        super(context);
    }

    private static final long serialVersionUID = 7288976123584314566L;

    public int cid;
    public String season;
    public int page = 1;
    public int psize = 15;
    public int low_price;
    public int high_price;
    public int pid;
}
