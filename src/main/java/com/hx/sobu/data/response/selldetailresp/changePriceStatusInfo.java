/*
 * Holds an int status code and its error message from the keys "status" and "errormessage". status
 * reads 0 and the message reads null when absent.
 */
package com.hx.sobu.data.response.selldetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class changePriceStatusInfo {

    @SerializedName("errormessage")
    @Expose
    private String errormessage;

    @SerializedName("status")
    @Expose
    private int status;

    public String getErrormessage() {
        return errormessage;
    }

    public int getStatus() {
        return status;
    }
}
