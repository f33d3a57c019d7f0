/*
 * Gson model for one review: author name and portrait, content, rating, timestamp, and level, role
 * and type codes, all read-only. Absent keys leave null, 0 or 0.0f.
 */
package com.hx.sobu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProReview {

    /**
     * Held as a long so large values still parse.
     */
    @SerializedName("add_time")
    @Expose
    private long addTime;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * Parsed as a float. Gson accepts a JSON number or a numeric string such as "4.5" and throws
     * on other text.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("type")
    @Expose
    private int type;

    public long getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public float getRating() {
        return rating;
    }

    public int getRole() {
        return role;
    }

    public int getType() {
        return type;
    }
}
