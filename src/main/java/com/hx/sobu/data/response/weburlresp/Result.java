/*
 * Wraps the nested WebList from the "web_list" key; it is null when that key is missing, so
 * callers must check it first.
 */
package com.hx.sobu.data.response.weburlresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("web_list")
    @Expose
    private WebList webList;

    public WebList getWebList() {
        return webList;
    }

    public void setWebList(WebList webList) {
        this.webList = webList;
    }

}
