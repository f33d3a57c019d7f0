/*
 * Holds the value of the phone key as a string; it is null if that key is missing.
 */
package com.hx.sobu.data.response.basephoneresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("phone")
    @Expose
    private String phone;

    public String getPhone() {
        return phone;
    }
}
