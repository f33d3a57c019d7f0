/*
 * Pairs two image strings from one JSON object, thumb_img and img; the accessor for img is named
 * getImages although it holds a single string.
 */
package com.hx.sobu.data.response.evaluatelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgList {
    @Expose
    @SerializedName("thumb_img")
    private String thumbImg;
    @Expose
    @SerializedName("img")
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }
}
