/*
 * Holds one advert from the purchase home page: a title, an image string, an integer jump type and
 * a nested Content object that Gson builds from the "content" key.
 */
package com.hx.sobu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyAdvert {

    @SerializedName("content")
    @Expose
    private Content content;

    @SerializedName("img")
    @Expose
    private String img;

    /**
     * Reads 0 when "jump_type" is missing from the JSON.
     */
    @SerializedName("jump_type")
    @Expose
    private int jumpType;

    @SerializedName("title")
    @Expose
    private String title;

    public Content getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getTitle() {
        return title;
    }
}
