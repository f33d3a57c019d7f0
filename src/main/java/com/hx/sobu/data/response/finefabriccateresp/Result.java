/*
 * Holds the data list of category entries and the season list; Season declares no fields, so
 * season elements parse but keep no values.
 */
package com.hx.sobu.data.response.finefabriccateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("season")
    @Expose
    private List<Season> season;

    public List<Datum> getData() {
        return data;
    }

    public List<Season> getSeason() {
        return season;
    }
}
