/*
 * Filters and paging for a product or shop search. Numeric fields default to 0 except psize at 20
 * and price_order at -1, and season starts as "".
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

import java.io.Serializable;

/**
 * 搜索参数
 *
 */
public class SearchParams extends BaseRequest implements Serializable {
    private static final long serialVersionUID = 2L;
    public int uses_id;// 一级分类
    public String label_ids;//所有标签 id，多个用  | 分割
    public int area_id;//区域id
    public String area_name;//区域名称
    public int parentid;//父级id
    public int type;//0 产品 / 1 商铺 / 2成品
    public int is_new = 0;
    public int uses_top;//1全国化工，2养殖饲料，3环保农业，4再生能源
    public int psize = 20;//每页条数
    public int page;//页数
    public String keyword;//搜索的关键字
    public int is_hot =0;//是否热门搜索
    public int vip;//是否显示会员
    public String season = "";// 季节（多个用|分割） 0春，1夏，2秋，3冬
    /**
     * -1 is also the value ParamsUtil.isNotNull treats as absent for int fields.
     */
    public int price_order = -1;//价格排序  0 升序，1降序    （只能选一个）
    public double price_gte = 0;//不低于
    /**
     * Both price bounds start at 0.0.
     */
    public double price_lte = 0;//不高于   （在此价格之间）






    public SearchParams() {
        super();
    }

    public SearchParams(String keyword) {
        super(keyword, "");
    }

    /**
     * The int constructors turn area_name and label_ids from null into "", which the no-argument
     * constructor leaves null; the zero assignments only repeat the int defaults.
     */
    public SearchParams(int type) {
        this.type = type;
        this.parentid = 0;
        this.area_id = 0;
        this.area_name = "";
        this.label_ids = "";
    }

    /**
     * Same as the one-argument form, plus the page number.
     */
    public SearchParams(int type, int page) {
        this.type = type;
        this.page = page;
        this.parentid = 0;
        this.area_id = 0;
        this.area_name = "";
        this.label_ids = "";
    }

    public SearchParams(String keyword, int type, int page) {
        super(keyword, "");
        this.type = type;
        this.page = page;
        this.parentid = 0;
        this.area_id = 0;
        this.area_name = "";
        this.label_ids = "";
    }

}
