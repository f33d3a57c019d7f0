/*
 * data is bound as one string, not a list, so an array there fails parsing.
 */
package com.hx.sobu.data.response.fundinglistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
