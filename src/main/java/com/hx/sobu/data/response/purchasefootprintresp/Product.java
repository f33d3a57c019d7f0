/*
 * Holds the product of one footprint entry as Gson reads it. Price and id arrive as Strings, so
 * callers parse them if they need numbers.
 */
package com.hx.sobu.data.response.purchasefootprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("p_img")
    @Expose
    private String p_img;

    @SerializedName("p_price")
    @Expose
    private String p_price;

    /**
     * The only numeric field here; it reads 0 when "p_status" is absent.
     */
    @SerializedName("p_status")
    @Expose
    private int p_status;

    @SerializedName("pro_id")
    @Expose
    private String pro_id;

    public String getP_img() {
        return p_img;
    }

    public String getP_price() {
        return p_price;
    }

    public int getP_status() {
        return p_status;
    }

    public String getPro_id() {
        return pro_id;
    }
}
