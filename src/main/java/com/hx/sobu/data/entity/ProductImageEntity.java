/*
 * Image record for a product, holding the original and thumbnail paths plus a sample count and two
 * cover flags. getImg and getThumbImg turn relative paths into full addresses by prefixing
 * AppConstants.imageBaseUrl. getSimpleImg and getSimpleThumbImg return the stored values
 * unchanged. The int cover field and the boolean isCover are separate: setCover and isCover touch
 * only the boolean, and getCover reads only the int.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

import java.io.Serializable;

/**
 * 
 * 产品图片信息类 包括图片信息、图片状态
 */

public class ProductImageEntity implements Serializable{
	private static final long serialVersionUID = 1854453275190021226L;
	/** 所属产品ID */
	public int pro_id;
	/** 图片ID */
	public int pimg_id;
	/** 是否封面 */
	public int cover;
	/** 图片原地址 */
	public String img;
	/** 图片缩略地址 */
	public String thumb_img;
	/** 样品数量 */
	public String p_number;
	/** 样品是否封面 */
	public boolean isCover = false;
	/**
	 * 图片类的空构造函数
	 * */
	public ProductImageEntity() {

	}

	/**
	 * 图片类构造函数
	 * 
	 * @param simg
	 *            图片缩略图地址
	 * */
	public ProductImageEntity(String simg) {
		this.thumb_img = simg;
	}

	public int getProId() {
		return this.pro_id;
	}

	public int getImgId() {
		return this.pimg_id;
	}

	public boolean isCover() {
		return this.isCover;
	}

	public void setCover(boolean isCover) {
		this.isCover = isCover;
	}

	public int getCover() {
		return this.cover;
	}

	public String getImg() {
		// Null or empty gives "". A value longer than four characters that starts with "http" is
		// returned unchanged, and anything else is prefixed with the base address.
		if (this.img != null && this.img.length() > 4) {
			if (this.img.substring(0, 4).equals("http")) {
				return this.img;
			}
		} else if (this.img == null || this.img.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.img);

	}

	public String getThumbImg() {
		if (this.thumb_img != null && this.thumb_img.length() > 4) {
			if (this.thumb_img.substring(0, 4)
					.equals("http")) {
				return this.thumb_img;
			}
		} else if (this.thumb_img == null || this.thumb_img.isEmpty()) {
			return "";
		}
		return (AppConstants.imageBaseUrl + this.thumb_img);
	}

	public String getSimpleThumbImg() {
		return this.thumb_img;
	}

	public String getPNumber() {
		return this.p_number;
	}
	public void setPNumber(String size) {
		this.p_number = size;
	}
	public String getSimpleImg() {
		return this.img;
	}

}
