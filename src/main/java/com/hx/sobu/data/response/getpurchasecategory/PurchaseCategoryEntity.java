/*
 * A tag id and name pair parsed by Gson; the name can be replaced afterwards through setTag_name,
 * while the id stays as parsed.
 */
package com.hx.sobu.data.response.getpurchasecategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseCategoryEntity {

    @SerializedName("tag_id")
    @Expose
    private int tag_id;

    @SerializedName("tag_name")
    @Expose
    private String tag_name;

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
