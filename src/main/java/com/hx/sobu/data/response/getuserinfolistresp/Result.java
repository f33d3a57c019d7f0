/*
 * Gson target that reads a user info list reply's "data" array into contact-response Datum items.
 */
package com.hx.sobu.data.response.getuserinfolistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.response.getcontactresp.Datum;

import java.util.ArrayList;
import java.util.List;

public class Result {

    /**
     * Starts empty, so a reply without "data" still yields a non-null list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }



}
