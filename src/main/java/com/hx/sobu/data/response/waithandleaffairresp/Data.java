/*
 * One pending item from JSON: description, type, number, public_id, url and three count-like
 * Strings.
 */
package com.hx.sobu.data.response.waithandleaffairresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * has_more_free_offer_nums is a String here, while the purchase detail Result reads the same
     * key as an int; code sharing values between them must convert.
     */
    @SerializedName("has_more_free_offer_nums")
    @Expose
    private String has_more_free_offer_nums;

    /**
     * is_activited is a String here but an int in the user info Data.
     */
    @SerializedName("is_activited")
    @Expose
    private String is_activited;

    @SerializedName("number")
    @Expose
    private int number;

    @SerializedName("offer_nums")
    @Expose
    private String offer_nums;

    @SerializedName("public_id")
    @Expose
    private int publicId;

    @SerializedName("type")
    @Expose
    private int type;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * A count kept as a String with the JSON spelling; parse it before comparing numerically.
     */
    @SerializedName("visiters_nums")
    @Expose
    private String visiters_nums;

    public String getDescription() {
        return description;
    }

    public String getHas_more_free_offer_nums() {
        return has_more_free_offer_nums;
    }

    public String getIs_activited() {
        return is_activited;
    }

    public int getNumber() {
        return number;
    }

    public String getOffer_nums() {
        return offer_nums;
    }

    public int getPublicId() {
        return publicId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVisiters_nums() {
        return visiters_nums;
    }
}
