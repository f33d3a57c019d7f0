/*
 * One review read from JSON: its content, an image, a name, an int sco_id, a star value and an int
 * user type, each read through a getter.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EvaluationEntity {

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("sco_id")
    @Expose
    private int sco_id;

    /**
     * star is kept as a string, so convert it before any numeric use.
     */
    @SerializedName("star")
    @Expose
    private String star;

    /**
     * user_type and sco_id are ints, so a missing key reads as 0.
     */
    @SerializedName("user_type")
    @Expose
    private int user_type;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getSco_id() {
        return sco_id;
    }

    public String getStar() {
        return star;
    }

    public int getUser_type() {
        return user_type;
    }
}
