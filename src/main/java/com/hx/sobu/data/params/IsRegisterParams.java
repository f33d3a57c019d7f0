/*
 * Carries one phone number; the constructor implicitly calls BaseRequest's no-argument
 * constructor, so no context is supplied.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class IsRegisterParams extends BaseRequest {
	public String phone;

	public IsRegisterParams(String phone) {
		this.phone = phone;
	}
}
