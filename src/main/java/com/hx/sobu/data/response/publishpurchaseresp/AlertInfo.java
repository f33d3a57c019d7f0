/*
 * Gson model for an alert: an int "is_show" flag and a message. Absent keys leave 0 and null.
 */
package com.hx.sobu.data.response.publishpurchaseresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertInfo {

    @SerializedName("is_show")
    @Expose
    private int isShow;

    @SerializedName("message")
    @Expose
    private String message;

    public int getIsShow() {
        return isShow;
    }

    public String getMessage() {
        return message;
    }
}
