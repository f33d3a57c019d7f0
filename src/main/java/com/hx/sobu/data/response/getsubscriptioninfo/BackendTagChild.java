/*
 * Leaf tag under a BackendTag, holding a name and an int tag id; unlike its parent, it has no
 * setters.
 */
package com.hx.sobu.data.response.getsubscriptioninfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BackendTagChild {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("tag_id")
    @Expose
    private int tag_id;

    public String getName() {
        return name;
    }

    public int getTag_id() {
        return tag_id;
    }
}
