/*
 * Read-only Gson model for one entry whose JSON object carries the "cid" and "cname" keys.
 */
package com.hx.sobu.data.response.getusecateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCate {

    @SerializedName("cid")
    @Expose
    private int cId;

    @SerializedName("cname")
    @Expose
    private String cName;

    public int getCId() {
        return cId;
    }

    public String getCName() {
        return cName;
    }
}
