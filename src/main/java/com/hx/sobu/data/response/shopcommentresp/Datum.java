/*
 * Holds one shop comment as Gson reads it: the reviewer's details, the comment text, a rating,
 * images and a reply. reply_type is the only field with a setter, so it is the one value code can
 * change after parsing.
 */
package com.hx.sobu.data.response.shopcommentresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    /**
     * add_time is a long, so large time values fit without overflow.
     */
    @SerializedName("add_time")
    @Expose
    private long add_time;

    @SerializedName("certification_type")
    @Expose
    private int certification_type;

    @SerializedName("color_diff")
    @Expose
    private int color_diff;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("defect")
    @Expose
    private int defect;

    /**
     * has_reply is an int flag rather than a boolean, so a JSON true or false here makes Gson
     * fail.
     */
    @SerializedName("has_reply")
    @Expose
    private int has_reply;

    @SerializedName("identity")
    @Expose
    private int identity;

    /**
     * Each element is built as this package's Image. The list is null rather than empty when
     * "img_list" is absent.
     */
    @SerializedName("img_list")
    @Expose
    private List<Image> imgList;

    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("operation_mode")
    @Expose
    private int operation_mode;

    @SerializedName("order_num")
    @Expose
    private String orderNum;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * rating is a float, so a fractional value such as 4.5 is kept; the int fields of this class
     * would reject such a value.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    @SerializedName("re_id")
    @Expose
    private int re_id;

    @SerializedName("reply")
    @Expose
    private String reply;

    @SerializedName("reply_type")
    @Expose
    private int reply_type;

    @SerializedName("role")
    @Expose
    private int role;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("weight")
    @Expose
    private int weight;

    public long getAdd_time() {
        return add_time;
    }

    public int getCertification_type() {
        return certification_type;
    }

    public int getColor_diff() {
        return color_diff;
    }

    public String getContent() {
        return content;
    }

    public int getDefect() {
        return defect;
    }

    public int getHas_reply() {
        return has_reply;
    }

    public int getIdentity() {
        return identity;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<Image> getImgList() {
        return imgList;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getOperation_mode() {
        return operation_mode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPic() {
        return pic;
    }

    public String getPortrait() {
        return portrait;
    }

    public float getRating() {
        return rating;
    }

    public int getRe_id() {
        return re_id;
    }

    public String getReply() {
        return reply;
    }

    public int getReply_type() {
        return reply_type;
    }

    /**
     * Changes only the value held in memory. has_reply and reply keep their parsed values, so the
     * three can disagree afterwards.
     */
    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }

    public int getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }
}
