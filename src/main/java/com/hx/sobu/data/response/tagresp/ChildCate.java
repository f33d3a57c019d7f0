/*
 * Gson model for one child category: child_name becomes childName and tag becomes a list of Tag
 * entries, both read only through getters.
 */
package com.hx.sobu.data.response.tagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildCate {

    @SerializedName("child_name")
    @Expose
    private String childName;

    @SerializedName("tag")
    @Expose
    private List<Tag> tag;

    public String getChildName() {
        return childName;
    }

    public List<Tag> getTag() {
        return tag;
    }
}
