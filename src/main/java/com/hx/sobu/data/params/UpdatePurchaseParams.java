/*
 * Holds profile fields as plain strings, including role, which the caller fills before sending.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class UpdatePurchaseParams extends BaseRequest {

	public String main_product;
	public String frequency;
	public String main_industry;
	public String style;
	public String role;
}
