/*
 * Mutable holder for an image and its jump link, mapped by Gson from img_url and img_jump_url; the
 * accessors use camel-case names while the fields keep the JSON spelling.
 */
package com.hx.sobu.data.response.safepricepayinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityInfo {

    @SerializedName("img_url")
    @Expose
    private String img_url;
    @SerializedName("img_jump_url")
    @Expose
    private String img_jump_url;

    public String getImgUrl() {
        return img_url;
    }

    public void setImgUrl(String img_url) {
        this.img_url = img_url;
    }

    public String getImgJumpUrl() {
        return img_jump_url;
    }

    public void setImgJumpUrl(String img_jump_url) {
        this.img_jump_url = img_jump_url;
    }
}
