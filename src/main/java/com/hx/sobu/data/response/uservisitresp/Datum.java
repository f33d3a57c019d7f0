/*
 * One visitor entry from the user visit reply, with the same keys as the today-visit entry.
 * setBottom is the only setter, so bottom is the one field that can change after parsing.
 */
package com.hx.sobu.data.response.uservisitresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("bottom")
    @Expose
    private boolean bottom;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * Held as a long so values above 2147483647 parse without overflow.
     */
    @SerializedName("visit_time")
    @Expose
    private long visitTime;

    public boolean isBottom() {
        return bottom;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getUserId() {
        return userId;
    }

    public long getVisitTime() {
        return visitTime;
    }
}
