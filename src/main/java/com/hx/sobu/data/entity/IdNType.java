/*
 * Reads only the id key from JSON, as a string, and ignores other keys.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdNType {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
