/*
 * Pairs one Product with the date string and the integer time read from the same JSON object.
 */
package com.hx.sobu.data.response.purchasefootprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FootPrint {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("product")
    @Expose
    private Product product;

    /**
     * An int, so a JSON number with a fraction or outside int range makes Gson fail the whole
     * parse.
     */
    @SerializedName("time")
    @Expose
    private int time;

    public String getDate() {
        return date;
    }

    public Product getProduct() {
        return product;
    }

    public int getTime() {
        return time;
    }
}
