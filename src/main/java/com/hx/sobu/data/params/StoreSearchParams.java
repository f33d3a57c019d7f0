package com.hx.sobu.data.params;

import java.io.Serializable;

public class StoreSearchParams extends SearchParams implements Serializable {
    private static final long serialVersionUID = 3L;

    public int role;// 0是否商家 1 采购商 2卖家 3 厂家 4 经销商
    public int certification;// 0 准会员 1 正会员 2 领航会员 3 金牌会员 4 白金会员 5 超级领航 6 认证领航
    public int level = -1;// -1所有等级 0普通 1供应 2使用 3推荐
    /**
     * 0 is the default industry filter.
     */
    public int main_industry = 0;
    public int operation_mode = 0;// 经营模式 0默认 1制造商 2经销商 3贸易代表
    public StoreSearchParams() {
        super();
    }

    public StoreSearchParams(int role,int certification) {
        super();
        this.role = role;
        this.certification = certification;
    }

    /**
     * Sets the inherited page field after super(), overriding whatever SearchParams set.
     */
    public StoreSearchParams(int role,int certification, int page) {
        super();
        this.role = role;
        this.certification = certification;
        this.page = page;
    }

    /**
     * keyword goes to the SearchParams constructor; page is then set on the inherited field.
     */
    public StoreSearchParams(String keyword, int role, int certification, int page) {
        super(keyword);
        this.role = role;
        this.certification = certification;
        this.page = page;
    }
}
