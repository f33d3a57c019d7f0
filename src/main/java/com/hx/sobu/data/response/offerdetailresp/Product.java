/*
 * Product summary nested in an offer detail under "product": its id from "pro_id", a name and a
 * cover string; nothing here can be changed after parsing.
 */
package com.hx.sobu.data.response.offerdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getProId() {
        return proId;
    }
}
