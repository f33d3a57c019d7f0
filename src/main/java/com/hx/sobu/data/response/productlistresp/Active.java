/*
 * Gson model for an entry made of a name, a banner and a url string. Each is read-only and null
 * when its key is absent.
 */
package com.hx.sobu.data.response.productlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Active {

    @SerializedName("active_name")
    @Expose
    private String activeName;

    @SerializedName("banner")
    @Expose
    private String banner;

    @SerializedName("url")
    @Expose
    private String url;

    public String getActiveName() {
        return activeName;
    }

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }
}
