package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.ui.select.SelectedUses;
import com.hx.sobu.util.EventTracker;

import java.io.Serializable;

public class RegisterParams extends BaseRequest implements Serializable {

    /**
     * A fixed id keeps saved instances readable after edits. Every non-transient field,
     * SelectedUses included, must stay Serializable.
     */
    private static final long serialVersionUID = -7443712047474949482L;
    public String name;//		string	公司名/个人名
    public String fixed_telephone;//		string	固定电话
    public String mail;//		string	邮箱
    public String address;//		string	公司地址
    public int type;//		账号类型（1 是企业 0是个人）
    public int role;//		int	身份（ 1= 厂商 2 = 渠道 3 = 服务商 已废弃）
    public String contact_name;//		string	联系人名字
    public int identity;//	int	个人时候的身份（ 1= 厂商 2 = 渠道 3 = 服务商 4=终端）
    public String company;//		string	单位名称
    public String password;//		string	密码
    public String job;//		string	职位
    public String phone;//		string	电话
    public String code;//		string	验证码
    public String openid;//		string	微信授权登录时需要传入
    public String unionid;//		string	微信授权登录时需要传入
    public String pic;//		string	微信授权登录时需要传入
    /**
     * Starts at 0. openid, unionid and pic are needed only for a WeChat login.
     */
    public int isWeiXing = 0;//是否微信登录
    public int system = 1;//操作系统
    public String image_code;
    public String province;//省
    public String city;//市
    public int province_id;//	int	省份id
    public int city_id;//	int	城市id
    public String detail_address;//	string	详细地址
    public String main_product;//	string	主营产品（试用，不用传）
    public int main_industry;//	int	归属产业
    public int status;//	string	入驻状态（先认证在入住需要提交1，不需要认证在入驻 提交2）
    public int turnover;//	string	营业额
    public int company_size;//	string	公司规模
    public int operation_mode;//	string	经营模式
    public int user_id;//	int	个人id号（1开始）
    /**
     * Holds a SelectedUses object, unlike the main_product string.
     */
    public SelectedUses selectMainProduct;
    public String device ; //设备信息(字符串)
    public String newDevice ; //设备信息(字符串)
    public String company_profile;//	string	公司简介，产品描述

    public RegisterParams(Context context) {
        super(context);
        // Device info is read once here. newDevice starts as the same string, so both match until
        // one is reassigned.
        device = EventTracker.getDeviceInfo(context);
        newDevice = device;
    }
}
