/*
 * Gson model for one group of tags read from the tag JSON array.
 */
package com.hx.sobu.data.response.getcardtags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagList {

    @SerializedName("tag")
    @Expose
    private List<Tag> tag;

    public List<Tag> getTag() {
        return tag;
    }
}
