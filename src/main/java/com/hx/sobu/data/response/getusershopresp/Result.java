/*
 * Shop listing body: a page of Datum products, the total count, and the "userinfo" object parsed
 * into this package's Userinfo type; an absent key leaves null or 0.
 */
package com.hx.sobu.data.response.getusershopresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("total")
    @Expose
    private int total;

    @SerializedName("userinfo")
    @Expose
    private Userinfo userinfo;

    public List<Datum> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }
}
