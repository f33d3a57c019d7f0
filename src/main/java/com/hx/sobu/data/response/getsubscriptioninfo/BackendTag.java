/*
 * A tag with an id, a name and a list of BackendTagChild children, forming a two-level tag tree
 * from JSON; name and id can be reassigned after parsing.
 */
package com.hx.sobu.data.response.getsubscriptioninfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BackendTag {

    /**
     * Children carry no child list of their own, so nesting stops at two levels.
     */
    @SerializedName("child")
    @Expose
    private List<BackendTagChild> child;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("tag_id")
    @Expose
    private int tag_id;

    public List<BackendTagChild> getChild() {
        return child;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }
}
