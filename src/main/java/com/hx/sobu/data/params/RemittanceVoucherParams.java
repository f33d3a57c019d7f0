package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

import java.io.Serializable;

public class RemittanceVoucherParams extends  BaseRequest implements Serializable {

    /**
     * order_num		string	否	汇款凭证编号
     transfer_img_oss_list		string	否	汇款凭证oss图片地址（数组）
     pay_user_name		string	否	支付人姓名（转账人名称）
     pay_time 		string	否	转账时间（汇款时间）
     */
    private static final long serialVersionUID = -1075034567119189239L;
    /**
     * All four start as empty strings, so unset fields read as "" rather than null.
     */
    public String order_num = "";
    /**
     * Per the note, an array of OSS image addresses carried as one string.
     */
    public String transfer_img_oss_list = "";
    public String pay_user_name = "";
    public String pay_time = "";
}
