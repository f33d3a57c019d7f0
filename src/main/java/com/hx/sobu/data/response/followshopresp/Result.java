/*
 * Holds the follow reply's int status, which reads 0 when the key is missing.
 */
package com.hx.sobu.data.response.followshopresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("status")
    @Expose
    private int status;

    public int getStatus() {
        return status;
    }
}
