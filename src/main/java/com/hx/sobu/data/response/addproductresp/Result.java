/*
 * Holds one string from the key url; it is null if that key is absent.
 */
package com.hx.sobu.data.response.addproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
