/*
 * Reads the outcome of an extend-take-time call: the take_time value as a long and the has_extend
 * int, both defaulting to 0 when their keys are absent.
 */
package com.hx.sobu.data.response.extendtaketimeresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("take_time")
    private long take_time;
    @Expose
    @SerializedName("has_extend")
    private int hasExtend;

    public long getTake_time() {
        return take_time;
    }

    public void setTake_time(long take_time) {
        this.take_time = take_time;
    }

    public int getHasExtend() {
        return hasExtend;
    }

    public void setHasExtend(int hasExtend) {
        this.hasExtend = hasExtend;
    }
}
