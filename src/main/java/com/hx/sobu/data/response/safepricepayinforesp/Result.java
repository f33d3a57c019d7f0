/*
 * Groups an ActivityInfo object with a list of Data items, read from "activity_info" and "data".
 */
package com.hx.sobu.data.response.safepricepayinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("activity_info")
    @Expose
    private ActivityInfo activityInfo;

    @SerializedName("data")
    @Expose
    private List<Data> data;

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object; it is null
     * when "data" is absent.
     */
    public List<Data> getData() {
        return data;
    }
}
