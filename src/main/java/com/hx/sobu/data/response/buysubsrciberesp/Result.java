/*
 * Gson model that holds tags as a single string and top_tags as a list of strings. top_tags has no
 * initializer, so it stays null when the response leaves that key out.
 */
package com.hx.sobu.data.response.buysubsrciberesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("top_tags")
    @Expose
    private List<String> top_tags;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public List<String> getTopTags() {
        return top_tags;
    }

    public void setTopTags(List<String> topTags) {
        this.top_tags = topTags;
    }

}
