/*
 * One message entry: text content, an image string and a nested Extra object, each null when its
 * key is absent. Gson fills the entry, and the class has no setters.
 */
package com.hx.sobu.data.response.activitymsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("extra")
    @Expose
    private Extra extra;

    @SerializedName("image")
    @Expose
    private String image;

    public String getContent() {
        return content;
    }

    public Extra getExtra() {
        return extra;
    }

    public String getImage() {
        return image;
    }
}
