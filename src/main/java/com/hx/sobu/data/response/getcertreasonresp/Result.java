/*
 * Holds the single fail_cause string of a certification-reason response; it is null when the key
 * is missing.
 */
package com.hx.sobu.data.response.getcertreasonresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("fail_cause")
    @Expose
    private String failCause;

    public String getFailCause() {
        return failCause;
    }

    public void setFailCause(String failCause) {
        this.failCause = failCause;
    }

}
