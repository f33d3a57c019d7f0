/*
 * Holds the data key as a list of strings; the list is null, not empty, when the key is missing.
 */
package com.hx.sobu.data.response.basestringlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
