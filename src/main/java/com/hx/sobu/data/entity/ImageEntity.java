/*
 * Describes an image used in a template: remote image and thumbnail paths, a local path to submit,
 * a description and the image id used when editing.
 */
package com.hx.sobu.data.entity;

import java.io.Serializable;

public class ImageEntity implements Serializable {

	private static final long serialVersionUID = -5193056553914679430L;
	/**
	 * 图片 620 * 730
	 */
	private String img;
	/**
	 * 缩略图file_path  模板列表使用
	 */
	private String thumb_img;
	/**
	 * 图片本地路径  提交给后台
	 */
	private String path;
	/**
	 * 图片描述
	 */
	private String desc;
	/**
	 * id  模板修改使用
	 */
	private int img_id;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getThumbImg() {
		return thumb_img;
	}

	public void setThumbImg(String thumb_img) {
		this.thumb_img = thumb_img;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Leaves desc null, whereas the path constructors set it to an empty string.
	 */
	public ImageEntity() {

	}

	public ImageEntity(String path) {
		this.path = path;
		this.desc = "";
		this.img_id = 0;
	}

	public ImageEntity(String path, String desc) {
		this.path = path;
		this.desc = desc;
		this.img_id = 0;
	}

	public String getPath() {
		return path;
	}

	public String getDesc() {
		return desc;
	}

	public int getImgId() {
		return img_id;
	}

	/**
	 * Writes img_id, the value that getImgId returns.
	 */
	public void setId(int id) {
		this.img_id = id;
	}

}
