/*
 * Holds the address id Gson reads from addrid; it is a public field with a read-only getter.
 */
package com.hx.sobu.data.response.addaddresseesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("addrid")
    @Expose
    public int addrid;

    public int getAddrid() {
        return addrid;
    }
}
