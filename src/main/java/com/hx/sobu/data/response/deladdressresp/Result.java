/*
 * Same single addrid binding as this package's Data class, so either type can parse that key; a
 * missing key yields 0.
 */
package com.hx.sobu.data.response.deladdressresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("addrid")
    private int addrid;

    public int getAddrid() {
        return addrid;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;
    }
}
