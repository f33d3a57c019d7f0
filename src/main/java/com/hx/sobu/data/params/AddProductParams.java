/*
 * Request parameters for publishing a fabric product: ids, status, pricing, descriptive text,
 * image fields and five int fabric properties. Most string fields start empty through
 * initializers, and card_ship_type starts at 2. The two constructors differ only in pid and in
 * whether material, thickness and pro_name become empty or stay null.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

import java.io.Serializable;

/**
 * 发布面料
 * 
 */
public class AddProductParams extends BaseRequest implements Serializable{
    /**
     * A fixed serialization version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    // 商品ID
    public int pid = 0;
    // 类别
    public int type = 0;
    // 上级
    public int parentid = 0;
    // 1 挂牌 2下架
    public int status = 0;
    //  加工费模式
    public  int card_ship_type = 2;
    // 名称
    public String name = "";
    // 任意价格
    public String price = "";
    // 详情描述
    public String fabric_detail = "";
    // 适用场合
    public String uses = "";
    // 门幅
    public String p_width = "";
    // 规格
    public String standard = "";
    // 售卖单位
    public String units = "";
    // 缓存图片
    public String cacheImg = "";
    // 面料重量
    public String gram_w = "";
    // 商品描述标题
    public String pro_item = "";
    // 最小剪裁长度
    public String cut_units = "";
    // 每米价格
    public String cut_price = "";
    // 颜色
    public String color = "";
    // 花型
    public String flower = "";
    // 季节
    public String season = "";
    // 加工费
    public String card_price = "";
    // 成份
    public String ingredient = "";
    // 工艺
    public String crafts = "";
    // 材质
    public String material;
    // 厚度
    public String thickness;
    // 土名
    public String pro_name;
    
    /// 面料属性
    /**
     * 弹力
     */
    public  int elastic;
    
    /**
     * 厚薄
     */
    public  int new_thickness;
    
    /**
     * 牢度
     */
    public  int fastness;
    
    /**
     * 透气性
     */
    public  int ventilation;
    
    /**
     * 柔软度
     */
    public  int soft;
    
    // 发布图片
    public String oss_img_list;
    
    // 封面
    public String cover;

    /**
     * c_id has no initializer, so it is 0 unless a caller sets it.
     */
    public int c_id;
    
    /**
     * Sets material, thickness and pro_name to empty strings. The pid constructor skips this, so
     * with that constructor those three fields are null.
     */
    public AddProductParams(Context context) {
        super(context);
        material = "";
        thickness = "";
        pro_name = "";
    }
    /**
     * Other string fields still start empty from their initializers. Here only material, thickness
     * and pro_name remain null.
     */
    public AddProductParams(Context context,int pid) {
        super(context);
        this.pid = pid;
    }
    
    
}
