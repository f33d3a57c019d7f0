/*
 * Paged request-list query with filters that default to period 0, status -1 and both flags 0, at
 * 20 items per page. Every constructor sets page to 1 except the one that takes a page.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class GetListReqParam extends BaseRequest {
    public int psize = 20;
    public int type;
    public int period = 0;
    public int status = -1;//-1=全部，0=报价中； 1=配货中；2=已配货；3=失败 4=废单
    public int new_offer = 0;  //新报价个数
    public int is_auto_data = 0;  //是否只显示自助填单的
    public int page;

    public GetListReqParam(Context context, int type) {
        super(context);
        this.type = type;
        this.page = 1;
    }


    public GetListReqParam(Context context, int type, int page) {
        super(context);
        this.type = type;
        this.page = page;
    }

    private static final long serialVersionUID = -7352557687665497470L;

    /**
     * Hands uidList and an empty string to the three-argument BaseRequest constructor, leaving
     * type at 0.
     */
    public GetListReqParam(Context context, String uidList) {
        super(context, uidList, "");
        page = 1;
    }

    public GetListReqParam(Context context, String uidList, int type) {
        super(context, uidList, "");
        this.type = type;
        page = 1;
    }

    public GetListReqParam(Context context) {
        super(context);
        page = 1;
    }

}
