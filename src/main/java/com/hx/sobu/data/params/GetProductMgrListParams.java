package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class GetProductMgrListParams extends BaseRequest {
    /**
     * c_id and keyword start as empty strings rather than null.
     */
    public String c_id="";//类型id
    public int page;
    public int psize = 15;
    public int type;//// 0：入仓 1：可售 2：预定 3.已下架 4.定制单 5.出仓单 6.新品 7.色号入仓 8.期货 9.预定期货 10.下架期货 11.备注
    public String keyword="";//货号搜索
}
