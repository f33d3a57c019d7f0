/*
 * Carries one boxed money amount, which is null until the caller assigns it.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class MoneyParams extends BaseRequest {
	public Double money;

}
