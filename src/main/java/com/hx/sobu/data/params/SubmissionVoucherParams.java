/*
 * Holds an order number, the transfer images packed into one string, the pay time and the payer
 * name, all filled by the caller.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class SubmissionVoucherParams extends BaseRequest {

    public String order_num;
    public String transfer_img_oss_list;
    public String pay_time;
    public String pay_user_name;
}
