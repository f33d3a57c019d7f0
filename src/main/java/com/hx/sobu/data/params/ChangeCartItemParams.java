package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 修改购物车里面的参数实体类
 */

public class ChangeCartItemParams extends BaseRequest {

    /**
     * 商品原始类型
     * 0 供求
     * 配送服务(pro_type=1)、金融专场(pro_type=3)、一带一路(pro_type=6) 后面三个都是72小时现货专场
     */
    public int origin_type;
    /**
     * 商品ID 供求ID、配送服务ID、金融产品ID、一带一路ID
     */
    public int pro_id;
    /**
     * 加入0  移除1
     */
    public int change_type;
    /**
     * 非供求商品的单卖方商品数量
     */
    public int amount;
    /**
     * 当商品为供求时为供求类型
     * 配送服务只能是现货
     * 金融 现货、期货、融资
     * 一带一路 远期、掉期、期权、外加外汇2个、其中1个是贸易融资，一个是其他融资
     * 供求 现货、期货、升贴水、单卖一口价、等待买家一口价、撮合交易、分润交易
     */
    public int order_type;
    /**
     * 商品类型
     * 0.供求
     * 1.配送服务
     * 2.仓储物流
     * 3.金融产品
     * 6.一带一路
     * 7.撮合交易
     */
    public int pro_type;

    /**
     * Only Context is set here, so callers must fill the other fields; any int left unset stays 0,
     * which means supply-demand for the types and add for change_type.
     */
    public ChangeCartItemParams(Context context) {
        super(context);
    }
}
