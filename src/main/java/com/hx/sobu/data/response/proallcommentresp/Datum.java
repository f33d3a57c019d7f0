/*
 * Gson model for one comment entry: author name and portrait, content, rating, a reply, level and
 * role codes, a timestamp and a list of ImgList pictures. Every field is read-only once parsed,
 * and absent keys leave null or 0.
 */
package com.hx.sobu.data.response.proallcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    /**
     * Held as a long so large values still parse.
     */
    @SerializedName("add_time")
    @Expose
    private long addTime;

    @SerializedName("content")
    @Expose
    private String content;

    /**
     * Null, not empty, when "img_list" is missing, so loops over getImgList must check first.
     */
    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList;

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
     * Rating is a String here, while ProReview parses the same key as a float. Numeric use of this
     * one needs parsing first.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    @SerializedName("reply")
    @Expose
    private String reply;

    @SerializedName("role")
    @Expose
    private int role;

    public long getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public List<ImgList> getImgList() {
        return imgList;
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

    public String getRating() {
        return rating;
    }

    public String getReply() {
        return reply;
    }

    public int getRole() {
        return role;
    }
}
