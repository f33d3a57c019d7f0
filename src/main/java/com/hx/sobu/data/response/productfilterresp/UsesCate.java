/*
 * Gson model for an id and name pair read from "uses_id" and "uses_name". The id is 0 and the name
 * null when absent.
 */
package com.hx.sobu.data.response.productfilterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsesCate {

    @SerializedName("uses_id")
    @Expose
    private int usesId;

    @SerializedName("uses_name")
    @Expose
    private String usesName;

    public int getUsesId() {
        return usesId;
    }

    public String getUsesName() {
        return usesName;
    }
}
