/*
 * Built with setters and written out as JSON: a cover under cover and a list of ImgList entries
 * under img_list.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CacheImageEntity {

    @SerializedName("cover")
    @Expose
    private String cover;

    /**
     * The Java name imgList is written under the key img_list.
     */
    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }
}
