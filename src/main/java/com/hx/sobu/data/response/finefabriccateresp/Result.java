package com.hx.sobu.data.response.finefabriccateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private String data;

    @SerializedName("season")
    @Expose
    private String season;

    public String getData() {
        return data;
    }

    public String getSeason() {
        return season;
    }
}
