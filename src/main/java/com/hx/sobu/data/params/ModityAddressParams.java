/*
 * Holds address fields, with province and city given both by name and by numeric id. The
 * constructor passes only the context, so callers fill every field.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class ModityAddressParams extends BaseRequest {

	private static final long serialVersionUID = -4379928298110094405L;
	public String city;
	public int city_id;
	public int province_id;
	public String province;
	public String address;

	public ModityAddressParams(Context context) {
		super(context);
	}
}
