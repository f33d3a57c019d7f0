/*
 * Combines the shop's Data object with the "tlist" array of Tlist entries; either one is null when
 * its key is missing.
 */
package com.hx.sobu.data.response.getshopinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("tlist")
    @Expose
    private List<Tlist> tlist;

    public Data getData() {
        return data;
    }

    public List<Tlist> getTlist() {
        return tlist;
    }
}
