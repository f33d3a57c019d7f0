/*
 * Holds one image set that Gson maps to and from JSON: an index and a list of images. Each field
 * is bound to its JSON key by @SerializedName, and @Expose marks it for Gson instances that filter
 * on that annotation.
 */
package com.hx.sobu.data.entity.bigimage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.ImageEntity;

import java.io.Serializable;
import java.util.List;

public class BigEntity implements Serializable{
	@SerializedName("index")
	@Expose
	private Integer index;
	/**
	 * Starts as null, so getImageArray returns null rather than an empty list until it is set or
	 * filled from JSON that carries the key.
	 */
	@SerializedName("imageArray")
	@Expose
	private List<ImageEntity> imageArray = null;

	/**
	 * 
	 * @return
	 *     The index
	 */
	public Integer getIndex() {
		return index;
	}

	/**
	 * 
	 * @param index
	 *     The index
	 */
	public void setIndex(Integer index) {
		this.index = index;
	}

	/**
	 * 
	 * @return
	 *     The imageArray
	 */
	public List<ImageEntity> getImageArray() {
		return imageArray;
	}

	/**
	 * 
	 * @param imageArray
	 *     The imageArray
	 */
	public void setImageArray(List<ImageEntity> imageArray) {
		this.imageArray = imageArray;
	}
}
