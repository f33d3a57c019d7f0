/*
 * Read-only view of an offer count response. Gson fills both ints, and only getters exist, so
 * callers cannot change them.
 */
package com.hx.sobu.data.response.getoffercountresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("is_strength")
    @Expose
    private int is_strength;

    public int getIs_strength() {
        return is_strength;
    }

    public int getCount() {
        return count;
    }
}
