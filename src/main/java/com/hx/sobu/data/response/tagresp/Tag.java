/*
 * One tag entry parsed from JSON: label text and numeric label_id; with no setters, values change
 * only through deserialization.
 */
package com.hx.sobu.data.response.tagresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag {

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("label_id")
    @Expose
    private int labelId;

    public String getLabel() {
        return label;
    }

    public int getLabelId() {
        return labelId;
    }
}
