/*
 * Read-only Gson model for a JSON object with "name", "num" and "url"; absent keys leave num at 0
 * and the two strings null.
 */
package com.hx.sobu.data.response.getuserbalanceresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("num")
    @Expose
    private int num;

    @SerializedName("url")
    @Expose
    private String url;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }
}
