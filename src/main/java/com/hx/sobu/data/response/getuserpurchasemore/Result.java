package com.hx.sobu.data.response.getuserpurchasemore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("data")
    @Expose
    private String data;

    @SerializedName("total")
    @Expose
    private int total;

    public String getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
