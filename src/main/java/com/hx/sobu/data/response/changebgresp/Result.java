/*
 * Holds the background image value that Gson reads from the bg_image key, with a plain getter and
 * setter.
 */
package com.hx.sobu.data.response.changebgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("bg_image")
    @Expose
    private String bgImage;

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }
}
