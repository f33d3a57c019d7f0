/*
 * Query parameters for account detail records; every field has a default, so the implicit
 * no-argument constructor gives type 0, an empty date, page 1 and 20 items per page.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 获取账户明细
 */
public class CapitalSubsidiaryParams extends BaseRequest {
    //流水来源 0：全部；1：保证金支出；2：保证金返还；3：保证金补款；4：违约金支出；5：违约金获得；6:采购支出；7：采购冻结；8：采购收入；9：采购解冻；10：卖家未达标一次性补款；
    // 11：卖家其他扣款；12：卖家未达标返还；13：卖家补款；14：卖场评选账户扣款；15:广告金额变动;16:充值；17:提现；18：账户间互转；20：页面模板设置扣款
    public int type = 0;
    public String date = "";
    public int page = 1;
    public int pageSize = 20;
}
