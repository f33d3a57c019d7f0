/*
 * An int hour with a time text beside it, both set once in the constructor and read through
 * getters.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeEntity {

    @SerializedName("hour")
    @Expose
    private int hour;

    @SerializedName("time")
    @Expose
    private String time;

    public int getHour() {
        return hour;
    }

    public String getTime() {
        return time;
    }

    /**
     * Nothing here ties hour to time, so the caller must keep the two matching.
     */
    public TimeEntity(int hour, String time) {
        this.hour = hour;
        this.time = time;
    }
}
