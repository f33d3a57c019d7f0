package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * Defaults are sort by activity, the first page, 20 per page and type 0.
 */
public class GetGroupListParam extends BaseRequest{
	public int sort = 1; // 排序 1.活跃度 2.活跃人数 3.积分 4.最新排序
	public int page = 1;
    public int c_id;//分类
    public int psize = 20;
    public int type = 0;
    public int user_id;
}
