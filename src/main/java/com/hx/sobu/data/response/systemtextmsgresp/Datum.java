/*
 * Holds one item of a system text message: an id, a keyword, a url, a show-offer flag and a type.
 * type is the only field with a setter.
 */
package com.hx.sobu.data.response.systemtextmsgresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("keyword")
    @Expose
    private String keyword;

    @SerializedName("show_offer")
    @Expose
    private int showOffer;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("url")
    @Expose
    private String url;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getShowOffer() {
        return showOffer;
    }

    public int getType() {
        return type;
    }

    /**
     * Overwrites the parsed type in memory only; the other fields keep the values read from JSON.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }
}
