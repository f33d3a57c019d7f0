package com.hx.sobu.data.params;

/**
 * Which fields are required depends on the kind of certification noted beside each one. Unset int
 * ids stay 0.
 */
public class PersonalAuthParams extends  BaseAuthParams{
	public String id_card;//	string	身份证号（个人和货版时必填）
	public int province_id;//	int	省份id（货版认证时必填）
	public String province;//		省份（货版认证时必填）
	public int city_id;//	int	城市id（货版认证时必填）
	public String city;//		城市（货版认证时必填）
	public String card_num;//	string	银行卡号（个人和货版时必填）
	public String card_name;//	string	银行卡姓名（个人和货版时必填）
	public String bank;//	string	银行及支行（个人和货版时必填
	public String oss_card_img;//	string	身份证照片地址（个人和货版时必填）//公司为法人照片id
	public String name;//	string	姓名（个人和货版时必填
	//以下公司认证必填个人交填
	public String oss_emblem_img;//	string	国徽照片地址（货版认证时必填）
	public String oss_business_card;//	string	营业执照地址（公司认证时必填）
	public String oss_personal_img;
	public String oss_work_img;
	
}
