/*
 * One recommended product entry filled by Gson, with cover, name and price kept as strings and
 * pro_id as an int.
 */
package com.hx.sobu.data.response.changestatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecProductList {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Kept as text; a JSON number in this key is read as its string form.
     */
    @SerializedName("price")
    @Expose
    private String price;

    /**
     * Stays 0 when pro_id is absent; a non-numeric value makes parsing fail.
     */
    @SerializedName("pro_id")
    @Expose
    private int proId;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getProId() {
        return proId;
    }
}
