/*
 * Model pairing a tag id with its type. Gson fills it from tag_id and type, and code can also
 * build it through the two-argument constructor.
 */
package com.hx.sobu.data.response.getcardinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagListId {

    @SerializedName("tag_id")
    @Expose
    private int tagId;

    @SerializedName("type")
    @Expose
    private int type;

    public int getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }

    /**
     * This is the only constructor, so code must pass both values; Gson can still create instances
     * without a no-argument constructor.
     */
    public TagListId(int tagId, int type) {
        this.tagId = tagId;
        this.type = type;
    }
}
