/*
 * Holds a text string and a url string from the keys "text" and "url"; either is null when
 * missing.
 */
package com.hx.sobu.data.response.shopscoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockInfo {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("url")
    @Expose
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
