/*
 * Carries factory image data in oss_img_list, which stays null until assigned after construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

public class SaveFactoryParams extends BaseParams {
	public String oss_img_list;//工厂图片信息

	public SaveFactoryParams(Context context) {
		super(context);
	}

}
