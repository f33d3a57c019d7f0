/*
 * Seller-side order values for buyer buyer_id; order_type starts at 4, while type and b_id start
 * at 0.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class SellerOrderParams  extends BaseRequest{

    public int buyer_id;//买家id
    public String price;//当前修改价格
    public String seller_message;//卖家留言
    public String oss_img_list;//报价图片
    public int order_type = 4;//售后订单
    public int type = 0;
    public int b_id = 0;
    public int order_source;//成单来源[0/平台成单1/自主成单]
    public int ship_type ;//卖家发货类型[发货类型(0自提1物流)]

    public Double shipment; //物流费用


    /**
     * Strings become "" rather than null, ship_type becomes 1 and shipment a boxed 0.00, so none
     * of this class's own fields is null right after construction.
     */
    public SellerOrderParams(Context context, int buyer_id) {
        super(context);
        this.buyer_id = buyer_id;
        this.price = "";//当前修改价格
        this.seller_message = "";//卖家留言
        this.oss_img_list= "";//报价图片
        this.order_source = 0;//成单来源[0/平台成单1/自主成单]
        this.ship_type = 1;
        shipment = 0.00;
    }
}
