/*
 * Describes one website entry by its id, URL, display name and URL type, all assigned after
 * construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class UpdateWebsiteParams extends BaseParams {

	public int id;
	public String website_url;
	public String website_url_name;
	public int website_url_type;

	public UpdateWebsiteParams(Context context) {
		super(context);
	}

}
