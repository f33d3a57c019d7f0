/*
 * Product summary nested in a coupon-store entry, holding the cover, pid and price keys, with
 * price kept as the text the JSON sends.
 */
package com.hx.sobu.data.response.couponstoreresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("pid")
    @Expose
    private int pid;

    @SerializedName("price")
    @Expose
    private String price;

    public String getCover() {
        return cover;
    }

    public int getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }
}
