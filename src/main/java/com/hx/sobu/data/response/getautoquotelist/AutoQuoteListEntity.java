/*
 * Gson model for one entry of an auto-quote product list, with cover, name, two prices, a product
 * id and a status read from JSON. It has no setters, so fields change only through
 * deserialization.
 */
package com.hx.sobu.data.response.getautoquotelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoQuoteListEntity {

    @SerializedName("cover")
    @Expose
    private String cover;

    /**
     * Both prices stay Strings exactly as the JSON gives them, so any arithmetic must parse them
     * first.
     */
    @SerializedName("cut_price")
    @Expose
    private String cut_price;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private String price;

    /**
     * Missing int keys leave pro_id and status at 0, which looks the same as an explicit 0.
     */
    @SerializedName("pro_id")
    @Expose
    private int pro_id;

    @SerializedName("status")
    @Expose
    private int status;

    public String getCover() {
        return cover;
    }

    public String getCut_price() {
        return cut_price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getPro_id() {
        return pro_id;
    }

    public int getStatus() {
        return status;
    }
}
