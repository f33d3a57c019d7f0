/*
 * Filters and paging for a shop search: region, level, certification, role, industry, operation
 * mode and keyword. level and certification start at -1, page at 1 and psize at 20.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

import java.io.Serializable;

public class SearchStoreParams extends BaseRequest implements Serializable {
    private static final long serialVersionUID = 3L;
    public int area_id; // 地区id
    public String area_name = "";   //地区名称
    public int level = -1;  //店铺等级
    public int certification = -1; // 0：厂商/商铺认证  1：身份证认证
    public int type; // 0 供 1 需
    public int main_industry = 0;
    public int operation_mode = 0;//经营范围
    public int page = 1; // 页码
    public int psize = 20;// 每页显示

    public int role;//角色

    public String keyword; // 搜索条件
    public int vip;



    public SearchStoreParams() {
        super();
    }

    /**
     * The type argument is stored in role; the type field itself keeps 0 in every constructor
     * here.
     */
    public SearchStoreParams(String keyword, int type, int certification, int page) {
        super();
        this.keyword = keyword;
        this.role = type;
        this.certification = certification;
        this.page = page;
    }

    /**
     * page keeps its initializer value of 1.
     */
    public SearchStoreParams(int type,int certification) {
        this.role = type;
        this.certification = certification;
    }

    public SearchStoreParams(int type,int certification, int page) {
        super();
        this.role = type;
        this.certification = certification;
        this.page = page;
    }

}
