/*
 * Groups a list of message entries with a read flag and a long time value, which Gson fills from
 * the keys data, read and time.
 */
package com.hx.sobu.data.response.activitymsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityDatum {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    @SerializedName("read")
    @Expose
    private boolean read;

    @SerializedName("time")
    @Expose
    private long time;

    public List<Datum> getData() {
        return data;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * read and time have setters, so callers can change them on this object after parsing; missing
     * keys give false and 0.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
