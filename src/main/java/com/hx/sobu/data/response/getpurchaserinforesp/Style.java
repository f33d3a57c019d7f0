/*
 * Id and name pair for a style, filled by Gson; it has no setters, so values stay as parsed.
 */
package com.hx.sobu.data.response.getpurchaserinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Style {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
