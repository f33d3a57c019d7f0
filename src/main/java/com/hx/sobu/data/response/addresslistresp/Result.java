/*
 * A page of Data entries that uses the Data type from the getaddressresp package, together with a
 * total count.
 */
package com.hx.sobu.data.response.addresslistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.getaddressresp.Data;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    /**
     * total is read on its own and is not checked against the size of data; a missing key gives 0.
     */
    @SerializedName("total")
    @Expose
    private int total;

    public List<Data> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
