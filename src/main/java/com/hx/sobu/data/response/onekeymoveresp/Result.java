/*
 * Holds the "open_url" string of a result object; getOpenUrl returns null when the server omits
 * that key.
 */
package com.hx.sobu.data.response.onekeymoveresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("open_url")
    @Expose
    private String openUrl;

    public String getOpenUrl() {
        return openUrl;
    }
}
