/*
 * Location search with a keyword, a city and lon/lat coordinates, paged from page 1 at 20 per
 * page. The constructor passes only the context, so callers set everything else.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class LocalResultParams extends BaseParams {

	private static final long serialVersionUID = -3781535636551604453L;
	public String token;
	public double lon;
	public double lat;
	public String keyword;
	public int page = 1;
	public int city;
	public int pageSize = 20;

	public LocalResultParams(Context context) {
		super(context);
	}
}
