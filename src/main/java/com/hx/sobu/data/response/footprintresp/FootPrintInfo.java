/*
 * Gson model for the nested buy object of a footprint, holding an id, a title, an image, a
 * customization flag and a status, each filled from its JSON key and returned unchanged by its
 * getter.
 */
package com.hx.sobu.data.response.footprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.BaseEntity;

public class FootPrintInfo extends BaseEntity {

    // 求购id
    @SerializedName("buy_id")
    @Expose
    private int buy_id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The field name differs from its JSON key: the payload sends image, and Gson writes that
     * value here as imageUrl.
     */
    @SerializedName("image")
    @Expose
    private String imageUrl;

    // 是否是定制
    @SerializedName("is_customize")
    @Expose
    private int is_customize;

    // 状态
    @SerializedName("status")
    @Expose
    private int status;

    public int getBuy_id() {
        return buy_id;
    }

    public void setBuy_id(int buy_id) {
        this.buy_id = buy_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the raw int as sent, and a missing is_customize also reads as 0.
     */
    public int getIs_customize() {
        return is_customize;
    }

    public void setIs_customize(int is_customize) {
        this.is_customize = is_customize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
