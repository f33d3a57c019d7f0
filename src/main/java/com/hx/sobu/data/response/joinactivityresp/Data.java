/*
 * One activity entry in the join-activity list: its name, two ids, start, end and sign-up end
 * times, a status, a jump type and a url.
 */
package com.hx.sobu.data.response.joinactivityresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * The three time fields are plain strings copied from JSON, so any comparison as times needs
     * parsing first.
     */
    @SerializedName("active_end_time")
    @Expose
    private String activeEndTime;

    @SerializedName("active_name")
    @Expose
    private String activeName;

    @SerializedName("active_start_time")
    @Expose
    private String activeStartTime;

    /**
     * Two identifiers come back, active_id from "active_id" and id from "id"; both default to 0
     * when absent, which looks like a real 0.
     */
    @SerializedName("active_id")
    @Expose
    private int active_id;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("jump_type")
    @Expose
    private int jumpType;

    @SerializedName("sign_up_end_time")
    @Expose
    private String signUpEndTime;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("url")
    @Expose
    private String url;

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public String getActiveName() {
        return activeName;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public int getActive_id() {
        return active_id;
    }

    public int getId() {
        return id;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
