/*
 * Holds four string values that Gson reads from JSON: pre_id, thumb_img, title and type.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has only getters, so its values come from deserialization, and a key absent from the
 * JSON leaves its field null.
 */
public class AppealJsEntity {

    @SerializedName("pre_id")
    @Expose
    private String pre_id;

    @SerializedName("thumb_img")
    @Expose
    private String thumb_img;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type")
    @Expose
    private String type;

    public String getPre_id() {
        return pre_id;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
