/*
 * General paged list request with a type, a page, 20 items per page by default, an optional
 * keyword and a last_days value. Every constructor sets page to 1 except the one that takes a
 * page.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetListParams extends BaseRequest {
    public int page;
    public int psize = 20;
    public int type;

    public GetListParams(Context context, int type) {
        super(context);
        this.type = type;
        this.page = 1;
    }

    public GetListParams(Context context, int type, String keyword) {
        super(context);
        this.type = type;
        this.page = 1;
        this.keyword = keyword;
    }


    public GetListParams(Context context, int type, int page) {
        super(context);
        this.type = type;
        this.page = page;
    }

    private static final long serialVersionUID = -7352557687665497470L;

    /**
     * Sends uidList and an empty string to the three-argument BaseRequest constructor; type stays
     * 0.
     */
    public GetListParams(Context context, String uidList) {
        super(context, uidList, "");
        page = 1;
    }


    public GetListParams(Context context, String uidList, int type) {
        super(context, uidList, "");
        this.type = type;
        page = 1;
    }

    public GetListParams(Context context) {
        super(context);
        page = 1;
    }

    public String keyword;
    /**
     * No constructor sets last_days, so it stays 0 unless assigned.
     */
    public int last_days;
}
