/*
 * Holds the single salt string, which is null when the JSON lacks a "salt" key.
 */
package com.hx.sobu.data.response.getsaltresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("salt")
    @Expose
    private String salt;

    public String getSalt() {
        return salt;
    }
}
