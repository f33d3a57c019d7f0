/*
 * Describes one picture: its img string plus integer p_width and p_height values, which read as 0
 * when their keys are absent.
 */
package com.hx.sobu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImgDetail {
    @Expose
    @SerializedName("img")
    private String img;
    /**
     * The accessors are named getPWidth and getPHeight, so bean tools see the properties PWidth
     * and PHeight rather than the JSON keys.
     */
    @Expose
    @SerializedName("p_width")
    private int pWidth;
    @Expose
    @SerializedName("p_height")
    private int pHeight;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPWidth() {
        return pWidth;
    }

    public void setPWidth(int pWidth) {
        this.pWidth = pWidth;
    }

    public int getPHeight() {
        return pHeight;
    }

    public void setPHeight(int pHeight) {
        this.pHeight = pHeight;
    }
}
