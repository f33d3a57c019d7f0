/*
 * Holds the address id returned under the key addrid; a missing key leaves the primitive at 0.
 */
package com.hx.sobu.data.response.deladdressresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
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
