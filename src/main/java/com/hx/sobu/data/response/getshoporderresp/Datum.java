/*
 * One order record with a name, portrait, type and take time, parsed by Gson into read-only
 * fields.
 */
package com.hx.sobu.data.response.getshoporderresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * A long, so values above 2147483647 parse without the overflow error an int field would
     * raise.
     */
    @SerializedName("take_time")
    @Expose
    private long takeTime;

    @SerializedName("type")
    @Expose
    private int type;

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public int getType() {
        return type;
    }
}
