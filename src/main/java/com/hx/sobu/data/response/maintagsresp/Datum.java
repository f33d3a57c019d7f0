/*
 * One tag entry with its id, name and subscription flag.
 */
package com.hx.sobu.data.response.maintagsresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("is_subscribe")
    @Expose
    private int isSubscribe;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("tag_id")
    @Expose
    private int tagId;

    public int getIsSubscribe() {
        return isSubscribe;
    }

    /**
     * The only setter: it flips isSubscribe on a parsed tag in place, and the change affects only
     * this object.
     */
    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getName() {
        return name;
    }

    public int getTagId() {
        return tagId;
    }
}
