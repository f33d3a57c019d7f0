package com.hx.sobu.data.response.searchtagsresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collection;

public class Result {

    @SerializedName("data")
    @Expose
    private Collection<Datum> data;

    public Collection<Datum> getData() {
        return data;
    }
}
