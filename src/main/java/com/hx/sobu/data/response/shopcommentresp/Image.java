/*
 * Holds one comment image as the two Strings under "img" and "thumb_img"; each is null when its
 * key is absent.
 */
package com.hx.sobu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    @SerializedName("img")
    @Expose
    private String img;

    @SerializedName("thumb_img")
    @Expose
    private String thumb_img;

    public String getImg() {
        return img;
    }

    public String getThumb_img() {
        return thumb_img;
    }
}
