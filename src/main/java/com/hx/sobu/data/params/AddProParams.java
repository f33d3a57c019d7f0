package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 修改商品
 * 
 */
public class AddProParams extends BaseRequest {
    // 0：修改图片，1：修改商品信息, 2：创建商品
    public int type = 0;
    // 商品ID
    public int pid = 0;
    // 商品名字
    public String name = "";
    // 价格
    public String price = "";
    // 单位
    public String unit = "";
    // 份价格
    public String cut_price = "";
    // 最小剪裁份数
    public String cut_units = "";
    // 加工费
    public String card_price = "";
    // 成份
    public String pro_name = "";
    // 详细成份
    public String ingredient = "";
    // 规格
    public String standard = "";
    // 厚度
    public String thickness = "";
    // 克重
    public String gram_w = "";
    // 季节
    public String season = "";
    // 用途
    public String uses = "";
    // 门幅
    public String p_width = "";
    // 面料材质
    public String material = "";
    // 1挂牌，2下架
    public int status = 0;
    // 工艺
    public String crafts = "";
    // 商品描述标题
    public String pro_item = "";
    // 颜色
    public String color = "";
    // 花样
    public String flower = "";
    // 织物详情
    public String fabric_detail = "";
    // 卖布图片列表
    public String imglist = "";
    // 卖布封面
    public String top_img = "";
    // 商品分类ID
    public int c_id = 0;
    // 是否具备弹力
    public int elastic = 0;
    // 厚薄
    public int new_thickness = 0;
    // 牢度
    public int fastness = 0;
    // 透气性
    public int ventilation = 0;
    // 柔软度
    public int soft = 0;
    // 面料平铺图片oss
    public String productTiledImages = "";
    // 起卖量
    public int minOrderNum = 0;
    // 版式
    public String models = "";
    // 品质标准
    public String qualityStandards = "";
    // 克密
    public String density = "";
    // 克重单位
    public String gramWeightUnit = "";
    /**
     * cut_weight and goods_weight have no label above. Like the other text fields, they start as
     * empty strings, not null.
     */
    public String cut_weight = "";
    public String goods_weight = "";
    // 询价ID
    public int buy_id = 0;
    // 来源（1:采购报价询价，2：热卖面料询价，3：急卖面料询价，4：活动面料秒杀询价）
    public int offer_source = 0;
    /**
     * offer_id, upload_scene and operation_second have no initializer and start at 0. This class
     * has no constructor, so the implicit BaseRequest() runs without a Context, and type 0 selects
     * image modification.
     */
    public int offer_id;
    //来自哪里（前后）
    public int upload_scene;
    //操作时间
    public long operation_second;
}
