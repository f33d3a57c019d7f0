/*
 * Payload that wraps the business card Data under the data JSON key.
 */
package com.hx.sobu.data.response.getbusinesscardinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
