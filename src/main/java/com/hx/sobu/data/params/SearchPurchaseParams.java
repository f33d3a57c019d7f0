/*
 * Filters and paging for a purchase search. Field initializers already give parentid and area_id
 * 0, make area_name, label_ids, keyword and season "", and set psize to 15 and is_screen to 3, so
 * most constructor assignments restate those values and every constructor ends with the same
 * defaults.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

import java.io.Serializable;

/**
 * 搜索参数
 */
public class SearchPurchaseParams extends BaseRequest implements Serializable {
    private static final long serialVersionUID = 2L;
    public int uses_id;//一级分类 id

    public String label_ids = "";//所有标签 id，多个用  | 分割

    public String area_name = "";//区域名称

    public int parentid = 0;//父级id
    public int area_id = 0;
    public int type;//0 采购，2我的报价    3 直接询价间

    public int page;//页数
    public int psize = 15;//每页条数
    public String keyword = "";//搜索的关键字
    public int is_hot = 0;//是否热门搜索0不是 1是
    public int is_screen = 3;
    public int is_customize;//0 非定制 1定制
    public int uses_top;//1全国化工，2养殖饲料，3环保农业，4再生能源
    public int vip;

    public String season = "";// 季节（多个用|分割） 0春，1夏，2秋，3冬
    /**
     * Unlike SearchParams, the price bounds here are ints.
     */
    public int price_gte = 0;//不低于
    public int price_lte = 0;//不高于   （在此价格之间）


    public SearchPurchaseParams() {
        super();
    }

    public SearchPurchaseParams(String keyword) {
        super(keyword, "");
    }

    /**
     * Only type differs from the no-argument defaults.
     */
    public SearchPurchaseParams(int type) {
        this.type = type;
        this.parentid = 0;
        this.area_id = 0;
        this.area_name = "";
        this.label_ids = "";
        this.price_gte  = 0;
        this.price_lte  = 0;
    }

    /**
     * The first argument sets is_hot, not type, and type is forced to 0; for example (1, 2) asks
     * for page 2 with is_hot 1 and type 0.
     */
    public SearchPurchaseParams(int is_hot,int page) {
        this.is_hot = is_hot;
        this.page = page;
        this.parentid = 0;
        this.area_id = 0;
        this.area_name = "";
        this.label_ids = "";
        this.price_gte  = 0;
        this.price_lte  = 0;
        this.type = 0;
    }

    public SearchPurchaseParams(String keyword, int type, int page) {
        super(keyword, "");
        this.type = type;
        this.page = page;
        this.parentid = 0;
        this.area_id = 0;
        this.area_name = "";
        this.label_ids = "";
        this.price_gte  = 0;
        this.price_lte  = 0;
    }

}
