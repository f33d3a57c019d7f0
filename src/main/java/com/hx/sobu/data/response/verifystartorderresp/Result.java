/*
 * Holds two objects of the reply: child_info as ChildInfo and data as this package's Data. Either
 * is null when its key is absent.
 */
package com.hx.sobu.data.response.verifystartorderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("child_info")
    @Expose
    private ChildInfo child_info;

    @SerializedName("data")
    @Expose
    private Data data;

    public ChildInfo getChild_info() {
        return child_info;
    }

    public Data getData() {
        return data;
    }
}
