/*
 * Holds one priced item with its title. price is a double, so it can carry fractions but is
 * subject to binary rounding.
 */
package com.hx.sobu.data.response.safepricepayinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("price")
    @Expose
    private double price;

    @SerializedName("title")
    @Expose
    private String title;

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
