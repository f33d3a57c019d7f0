/*
 * Carries one user_id on a BaseRequest; with no constructor declared, callers assign it directly.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class GetWebsiteUrlParams extends BaseRequest {

	public int user_id;
	
}
