/*
 * One evaluation in the evaluation list, each field bound to its JSON key by name, with the
 * img_list array built as a list of this package's ImgList.
 */
package com.hx.sobu.data.response.evaluatelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvalList {

    /**
     * A long, so values past the int range parse without overflow.
     */
    @SerializedName("add_time")
    @Expose
    private long addTime;

    /**
     * color_diff, defect, pro_type and weight are integer codes; each is 0 when its key is
     * missing, the same as an explicit 0, and a non-numeric value makes parsing fail.
     */
    @SerializedName("color_diff")
    @Expose
    private int colorDiff;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("defect")
    @Expose
    private int defect;

    /**
     * Null when img_list is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("img_list")
    @Expose
    private List<ImgList> imgList;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    @SerializedName("pro_type")
    @Expose
    private int proType;

    /**
     * A double, so a fractional score such as 4.5 keeps its fraction instead of being cut to 4.
     */
    @SerializedName("rating")
    @Expose
    private double rating;

    /**
     * Null when the reply key is absent, so callers must not assume text is present.
     */
    @SerializedName("reply")
    @Expose
    private String reply;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Bound as a string, so a numeric JSON value here arrives in its text form.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("weight")
    @Expose
    private int weight;

    public long getAddTime() {
        return addTime;
    }

    public int getColorDiff() {
        return colorDiff;
    }

    public String getContent() {
        return content;
    }

    public int getDefect() {
        return defect;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    public String getPic() {
        return pic;
    }

    public int getProId() {
        return proId;
    }

    public int getProType() {
        return proType;
    }

    public double getRating() {
        return rating;
    }

    public String getReply() {
        return reply;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }
}
