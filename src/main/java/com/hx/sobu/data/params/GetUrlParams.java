/*
 * Plain holder for a URL type code and a credit_data string, both set by the constructor.
 */
package com.hx.sobu.data.params;

public class GetUrlParams {
    public GetUrlParams(int type, String credit_data) {
        this.type = type;
        this.credit_data = credit_data;
    }

    //1:授信管理页面；
    public int type;
    public String credit_data;//授信传DES3加密后的json字符串：out_user_code + third_flag: 第三方账号绑定标记 + product_id:  授信产品代码
}
