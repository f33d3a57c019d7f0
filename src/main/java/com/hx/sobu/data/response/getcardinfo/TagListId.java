package com.hx.sobu.data.response.getcardinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagListId {

    @SerializedName("tag_id")
    @Expose
    private String tagId;

    @SerializedName("type")
    @Expose
    private int type;

    public String getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }
}
