package com.hx.sobu.data.entity;

/**
 * 修改模板类
 *
 */
public class ImageItem {

	/**
	 * 图片id
	 */
	public String img_id;
	/**
	 * 图片路径
	 */
	public String img;

}
