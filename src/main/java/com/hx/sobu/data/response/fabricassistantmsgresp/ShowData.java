/*
 * One display item in the assistant message's show_data list, binding amount, image, img_url,
 * other, title and unit as strings and id as an int.
 */
package com.hx.sobu.data.response.fabricassistantmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowData {

    /**
     * Bound as text, so a JSON number is kept in its string form and values with units or
     * separators pass through unchanged.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    @SerializedName("other")
    @Expose
    private String other;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("unit")
    @Expose
    private String unit;

    public String getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOther() {
        return other;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }
}
