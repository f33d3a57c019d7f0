/*
 * Gson model for one news line: a user name, a city, a message and an alter time, all read-only
 * once parsed.
 */
package com.hx.sobu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedNews {

    /**
     * Held as a long so large values still parse. It is 0 when the key is missing.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("related_msg")
    @Expose
    private String relatedMsg;

    @SerializedName("user_name")
    @Expose
    private String userName;

    public long getAlterTime() {
        return alterTime;
    }

    public String getCity() {
        return city;
    }

    public String getRelatedMsg() {
        return relatedMsg;
    }

    public String getUserName() {
        return userName;
    }
}
