/*
 * Order number and pickup address id, both left unset because there is no constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class SelectRefundGoodsParams  extends BaseRequest{
    public String order_num;
    public  int address_id;//服务单取货地址
}
