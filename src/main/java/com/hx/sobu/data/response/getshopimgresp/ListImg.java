/*
 * Holds one thumbnail image string from the "thumb_img" key, read-only after Gson parsing.
 */
package com.hx.sobu.data.response.getshopimgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListImg {

    @SerializedName("thumb_img")
    @Expose
    private String thumb_img;

    public String getThumb_img() {
        return thumb_img;
    }
}
