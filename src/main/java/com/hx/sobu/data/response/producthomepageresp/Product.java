/*
 * Gson model for a product tile with a cover, price text and an int product id. All are read-only
 * once parsed.
 */
package com.hx.sobu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("cover")
    @Expose
    private String cover;

    /**
     * Price is text, so arithmetic on it needs parsing first.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public int getProId() {
        return proId;
    }
}
