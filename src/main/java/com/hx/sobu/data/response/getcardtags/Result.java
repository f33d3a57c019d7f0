/*
 * Payload holding the tag_list array, where each TagList wraps a list of Tag entries.
 */
package com.hx.sobu.data.response.getcardtags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("tag_list")
    @Expose
    private List<TagList> tagList;

    public List<TagList> getTagList() {
        return tagList;
    }
}
