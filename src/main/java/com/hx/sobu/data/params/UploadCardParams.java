/*
 * Wraps one image reference, oss_card_img, given to the constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class UploadCardParams extends BaseRequest {
	public String oss_card_img;
	
	public UploadCardParams(String ossCardImg) {
		super();
		this.oss_card_img = ossCardImg;
	}
}
