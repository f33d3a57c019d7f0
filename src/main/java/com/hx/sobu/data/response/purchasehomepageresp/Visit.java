/*
 * Holds one visitor as Gson reads it: a name, a portrait and an integer user id, each taken from
 * the key in its @SerializedName.
 */
package com.hx.sobu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Visit {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    @SerializedName("user_id")
    @Expose
    private int userId;

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getUserId() {
        return userId;
    }
}
