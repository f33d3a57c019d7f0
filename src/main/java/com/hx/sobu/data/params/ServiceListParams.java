/*
 * Query for a paged service list filtered by city and coordinates, starting at page 1 with 30
 * items per page.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class ServiceListParams extends BaseParams {
	private static final long serialVersionUID = 1473752014688139040L;
	public int city_id;
	public double lng;
	public double lat;
	public int page = 1;
	public int psize = 30;
	
	public ServiceListParams(Context context) {
		super(context);
	}

}
