/*
 * Holds the withdrawal reply's passwd_err and rest numbers and its pre_id string. passwd_err keeps
 * the JSON spelling in both field and getter. A number missing from the JSON reads as 0 and a
 * missing pre_id as null.
 */
package com.hx.sobu.data.response.withdrawresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("passwd_err")
    @Expose
    private int passwd_err;

    @SerializedName("pre_id")
    @Expose
    private String preId;

    @SerializedName("rest")
    @Expose
    private int rest;

    public int getPasswd_err() {
        return passwd_err;
    }

    public String getPreId() {
        return preId;
    }

    public int getRest() {
        return rest;
    }
}
