/*
 * Gson model for one selectable card tag with an id and a name, filled by Gson or built directly
 * by code.
 */
package com.hx.sobu.data.response.getcardtags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("tag_id")
    @Expose
    private int tagId;

    public String getName() {
        return name;
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * The no-argument constructor leaves name null and tagId 0.
     */
    public Tag() {
    }

    /**
     * Lets code create a tag locally without deserialization; note the argument order is id first,
     * then name.
     */
    public Tag(int tagId, String name) {
        this.tagId = tagId;
        this.name = name;
    }
}
