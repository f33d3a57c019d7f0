/*
 * Pairs an image string with an integer id, both fixed at construction.
 */
package com.hx.sobu.data.entity;

public class AddPImage {
	private String img;
	private int bimg_id;
	public AddPImage(String img, int bimg_id) {
		super();
		this.img = img;
		this.bimg_id = bimg_id;
	}
}
