/*
 * Business card request parameters held in public fields. With no constructor declared, the
 * implicit one calls the BaseRequest no-argument constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class AddBusinessCardParam extends BaseRequest {
    public int is_reg;//是否建立联系人：0：否，1：是',
    public String phone;//'手机号码',
    /**
     * Int fields default to 0, which is outside the listed 1 to 6 codes for contact_status.
     */
    public int contact_status;//'联系人状态：1：朋友，2：客户，3：供应商，4：面料厂商，5：其他，6：我的',
    public String card_tag;//'名片标签：产品总监、采购经理、贸易公司、制造商、羊绒面料',
    public String oss_card_img; //'名片图片',
    public String name;//'名字',
    public String company;//'公司',
    public String address;//'地址',
    public String office;//'职位',
    public String remark;//'备注'

}
