/*
 * Wraps the list read from "data", built element by element as this package's Datum; it is null if
 * the key is missing.
 */
package com.hx.sobu.data.response.searchtagsresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
