/*
 * Holds the portrait value Gson reads from the portrait key. The method that writes it is
 * setBgImage.
 */
package com.hx.sobu.data.response.changeavaterresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("portrait")
    @Expose
    private String portrait;

    public String getPortrait() {
        return portrait;
    }

    public void setBgImage(String portrait) {
        this.portrait = portrait;
    }
}
