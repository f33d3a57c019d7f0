/*
 * One image entry holding an img value and a thumb_img value; it is filled through setters and
 * written out, with no getters.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgList {

    @SerializedName("img")
    @Expose
    private String img;

    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;

    public void setImg(String img) {
        this.img = img;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }
}
