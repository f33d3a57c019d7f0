/*
 * Holds one image of a reply as two Strings, the values under "img" and "thumb_img"; each is null
 * when its key is absent.
 */
package com.hx.sobu.data.response.replydetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgList {

    @SerializedName("img")
    @Expose
    private String img;

    @SerializedName("thumb_img")
    @Expose
    private String thumbImg;

    public String getImg() {
        return img;
    }

    public String getThumbImg() {
        return thumbImg;
    }
}
