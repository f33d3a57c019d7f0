/*
 * Holds one product of a searched store. pid is an int while price is a String, so callers parse
 * the price themselves.
 */
package com.hx.sobu.data.response.searchstorelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Reads 0 when "pid" is absent, which looks the same as a real id of 0.
     */
    @SerializedName("pid")
    @Expose
    private int pid;

    @SerializedName("price")
    @Expose
    private String price;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }
}
