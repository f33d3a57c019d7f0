/*
 * One help entry from the purchase reply's "help_list" array: a display title paired with a url,
 * both read-only strings.
 */
package com.hx.sobu.data.response.getuserpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HelpList {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
