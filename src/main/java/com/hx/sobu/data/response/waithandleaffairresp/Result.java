/*
 * Gson reads the reply's "data" array into a list of this package's Data; if the key is absent,
 * the list stays null.
 */
package com.hx.sobu.data.response.waithandleaffairresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
