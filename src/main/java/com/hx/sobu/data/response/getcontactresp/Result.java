/*
 * Holds the contact response body that Gson fills from JSON: two lists of Datum entries under
 * "data" and "mind_list" and an integer "has_new" flag. Getters and setters only pass the fields
 * through; nothing is computed or checked.
 */
package com.hx.sobu.data.response.getcontactresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("mind_list")
    @Expose
    private List<Datum> mindList = null;

    /**
     * Primitive int, so a response without "has_new" leaves it at 0.
     */
    @SerializedName("has_new")
    @Expose
    private int hasNew;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public List<Datum> getMindList() {
        return mindList;
    }

    public void setMindList(List<Datum> mindList) {
        this.mindList = mindList;
    }

    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }
}
