/*
 * Holds an image's main and thumbnail paths, an optional size and a workshop id, and turns the
 * stored paths into full URLs when they are read.
 */
package com.hx.sobu.data.entity;

import com.hx.sobu.util.AppConstants;

import java.io.Serializable;

public class ImgEntity implements Serializable {

	private static final long serialVersionUID = -9053300584720232396L;
	private int workshop_id;
	private String img;
	private String thumb_img;
	private int img_width;
	private int img_height;

	public ImgEntity() {

	}

	public ImgEntity(String img_url, String thumb_url) {
		this.img = img_url;
		this.thumb_img = thumb_url;
	}



	public ImgEntity(int workshop_id, String img_url, String thumb_url) {
		this.workshop_id = workshop_id;
		this.img = img_url;
		this.thumb_img = thumb_url;
	}

	public ImgEntity(String img_url, String thumb_url, int width, int height) {
		this.img = img_url;
		this.thumb_img = thumb_url;
		this.img_width = width;
		this.img_height = height;
	}

	/**
	 * Returns the path unchanged when it is longer than four characters and starts with "http",
	 * and an empty string when it is null or empty; otherwise it prefixes
	 * AppConstants.imageBaseUrl. For example, "pic/a.jpg" becomes imageBaseUrl + "pic/a.jpg", and
	 * a value of exactly "http" also gets the prefix. getThumbImg applies the same rule to the
	 * thumbnail.
	 */
	public String getImg() {
		return (img != null
				&& img.length() > 4
				&& img.substring(0, 4)
						.equals("http")) ? img
				: (img == null || img.isEmpty() ? ""
						: AppConstants.imageBaseUrl + img);
	}

	public String getThumbImg() {
		return (thumb_img != null
				&& thumb_img.length() > 4
				&& thumb_img.substring(0, 4)
						.equals("http")) ? thumb_img
				: (thumb_img == null
						|| thumb_img.isEmpty() ? ""
								: AppConstants.imageBaseUrl
										+ thumb_img);
	}

	public int getWidth() {
		return img_width;
	}

	public int getHeight() {
		return img_height;
	}

	public int getId() {
		return workshop_id;
	}
}
