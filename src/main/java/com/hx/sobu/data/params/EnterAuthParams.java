/*
 * Flat set of authentication form fields: identity and company data, location ids and names, bank
 * account details, and image references prefixed with oss_.
 */
package com.hx.sobu.data.params;

//参数第一次填写只要填写必填就好,以后再更改认证可以全部填写
public class EnterAuthParams extends BaseAuthParams {
    public String name;
    public int cert_type;//证件类型
    public String com_name;
    public int unit_type;
    public String id_card;//认证编号

    /**
     * Province and city are held twice, once as numeric ids and once as names.
     */
    public int province_id;
    public int city_id;
    public String province;
    public String city;
    public String bank;//银行名称
    public String card_name;//账户名
    public String card_num;//银行账号
    public String check_phone;

    public String oss_personal_img;//个人认证图片
    public String oss_work_img;//办公地址照片
    public String oss_card_img;//银行卡
    public String oss_emblem_img;//国徽面
    public String oss_license_img;//营业执照
    public String oss_organization_img;//组织代码证
}
