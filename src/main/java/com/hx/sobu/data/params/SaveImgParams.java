/*
 * Sends one avatar address, saveimg, which the constructor stores alongside the Context given to
 * the parent.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class SaveImgParams extends  BaseRequest{
	public String saveimg;//头像oss地址

	public SaveImgParams(Context context,String saveimg) {
		super(context);
		this.saveimg = saveimg;
	}
}
