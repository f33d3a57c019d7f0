/*
 * Holds one reviews text; with no constructor declared, it stays null until assigned.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class NoAdoptParams extends BaseRequest {
	public String reviews;
}
