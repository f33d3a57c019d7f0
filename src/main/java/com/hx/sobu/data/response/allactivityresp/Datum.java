/*
 * One list entry with a name, an image, a url, an integer status and a jump type, plus start and
 * end times kept as strings. Gson fills the entry, and its fields are read-only.
 */
package com.hx.sobu.data.response.allactivityresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("active_name")
    @Expose
    private String activeName;

    /**
     * This field and its getter keep the snake_case name active_status while the other fields are
     * camelCase. The annotation's key is what binds to the JSON, not the Java name.
     */
    @SerializedName("active_status")
    @Expose
    private int active_status;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("index_img")
    @Expose
    private String indexImg;

    @SerializedName("jump_type")
    @Expose
    private int jumpType;

    /**
     * startTime and endTime are the strings as sent, not parsed dates, so ordering or comparing
     * them needs parsing first.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("url")
    @Expose
    private String url;

    public String getActiveName() {
        return activeName;
    }

    public int getActive_status() {
        return active_status;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getIndexImg() {
        return indexImg;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }
}
