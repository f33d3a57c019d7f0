/*
 * Gson model for one tag on a card: a display name and an int type, where type defaults to 0 if
 * absent.
 */
package com.hx.sobu.data.response.getcardinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
