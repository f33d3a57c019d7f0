/*
 * Page of coupon products; count is read from its own key and is not computed from the size of
 * data, which is null when absent.
 */
package com.hx.sobu.data.response.couponproductresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public int getCount() {
        return count;
    }

    public List<Datum> getData() {
        return data;
    }
}
