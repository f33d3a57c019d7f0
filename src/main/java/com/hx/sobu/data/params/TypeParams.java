/*
 * Wraps a single int type code passed at construction.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class TypeParams extends BaseRequest {

	public int type;

	public TypeParams(int type) {
		this.type = type;
	}

}
