/*
 * Holds company profile fields, including type, size, contact, department, job, phone, card image
 * and website, all left for the caller to fill.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class UpdateCompanyParams extends BaseRequest {
	public String company;
	public int company_type;
	public String contact_name;
	public String department;
	public String job;
	public String fixed_telephone;
	public String oss_business_card_img;
	public int company_size;
	public String website;
    public int operation_mode;
}
