/*
 * The id, type and url attached to a message entry; the two ints default to 0 and url to null when
 * their keys are missing.
 */
package com.hx.sobu.data.response.activitymsg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Extra {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("url")
    @Expose
    private String url;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
