/*
 * Holds one banner's image path, title, content, business text and jump type, and turns a relative
 * image path into a full address.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

public class BannerEntity {	

	/**
	 * Starts as the empty string, and the four-argument constructor also sets it to empty.
	 */
	private String business = "";
	private String img;
	private String title;
	private String content;
	private int jump_type;
	
	public BannerEntity(String img, String title, String content, int jump_type) {
		this.img = img;
		this.title = title;
		this.content = content;
		this.business = "";
		this.jump_type = jump_type;
	}
	
	public BannerEntity(String img, String title, String content, String business, int jump_type) {
		this.img = img;
		this.title = title;
		this.content = content;
		this.business = business;
		this.jump_type = jump_type;
	}
	
	/**图片地址，相对路径补全为完整地址*/
	public String getImg() {
		// Text longer than four characters that starts with http is returned as is; other
		// non-empty text gets IMAGE_BASE_URL prepended, and null or empty gives "". "a/b.png"
		// becomes IMAGE_BASE_URL + "a/b.png", and "http" alone, being only four characters, is
		// also prefixed.
		if(img != null && img.length() > 4) {
			 if (img.substring(0,4).equals("http")) {
				 return img;
			 } else {
				 return AppConstants.IMAGE_BASE_URL + img;
			 }
		} else if(img == null || img.isEmpty()){
			return "";
		} else {
			return AppConstants.IMAGE_BASE_URL + img; 
		}
	}
	
	public String getTitle() {		
		return title;
	}
	
	public String getContent() {		
		return content;
	}
	
	public String getBusiness() {		
		return business;
	}
	
	/**跳转类型*/
	public int getType() {		
		return jump_type;
	}
}
