/*
 * Request parameters for adding or editing a purchase listing: title, price range, amount, images,
 * voice text, fabric attributes and deposit order numbers. from_type starts at 1. Each constructor
 * then resets a set of fields to 0 or empty strings, but the two sets differ, so the constructor
 * used decides which strings stay null. getType and getBid return two of the public fields.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

import java.io.Serializable;

/**
 * 添加修改采购单
 */
public class AddPurchaseParams extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 5L;
    public int type; // 单子类型: 0 为布种 4 为织物属性
    public String title; // 单子标题
    public String max_price; // 最高价格
    public String min_price; // 最低价格
    public String amount; // 量(一个)
    public String unit; // 单位
    public int reward; // 悬赏
    public String label_list; // 标签
    public String oss_img_list; // 图片列表
    public String remark; // 如果是布种,则为选传,否则为必传
    public String standard; // 规格
    public int thickness; // 薄厚
    public int gram_w; // M级克重
    public int p_width; // 门幅
    public int address_id; // 寄样地址ID
    public long operation_second;// 操作时间
    public String voice; // 语音识别内容
    public String old_voice; // 旧的语音语音地址
    public int ffective_date; // 有效时间

    public int phone_is_protected; // 是否隐藏号码: 1隐藏,2不隐藏

    public int fabric_type; // 织物性质（0:布种信息（type为0），1:类别（type为1），2:花型（type为2）,3:用途（type为3）, 4:厚薄（type为4）, 5:签样（type为5））

    public int is_customize; // 是否定制，0为定值，1为定制
    public int soft; // 用途第三级的柔软度的值 0~10
    public String uses; // 用途第三级的值
    public String del_img; // 删除图片列表
    public int bid;//布种ID
    public String earnest_order_num;//订金订单号
    public int from_type = 1;//  发布采购来源（1、Android ，2、IOS，3、H5，4、微信，5、硬件,6、布易达 7管家端）
    public int is_fixed; //是否定价：1、开启 
    public String fixed_order_num;//接口返回的订金订单号
    /**
     * Empties del_img, voice, uses and fixed_order_num and zeroes several flags. old_voice is not
     * touched here, so it stays null.
     */
    public AddPurchaseParams(Context context) {
        super(context);
        del_img = "";
        voice = "";
        phone_is_protected = 0;
        is_customize = 0;
        fabric_type = 0;
        soft = 0;
        uses = "";
        ffective_date = 0;
        is_fixed = 0;
        fixed_order_num ="";
        address_id =0;
    }
    
    public int getType() {
        return type;
    }

    /**
     * Sets bid and also empties old_voice. fixed_order_num is left null, and is_fixed and
     * address_id are not assigned, so they keep their int default of 0.
     */
    public AddPurchaseParams(Context context, int bid) {
        super(context);
        this.bid = bid;
        del_img = "";
        voice = "";
        old_voice = "";
        phone_is_protected = 0;
        is_customize = 0;
        fabric_type = 0;
        soft = 0;
        uses = "";
        ffective_date = 0;
    }

    public int getBid() {
        return bid;
    }
}
