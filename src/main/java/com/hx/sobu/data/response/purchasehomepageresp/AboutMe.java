/*
 * Holds one entry of the purchase home page as Gson fills it from JSON. The camelCase fields are
 * mapped to snake_case keys by @SerializedName.
 */
package com.hx.sobu.data.response.purchasehomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutMe {

    /**
     * Read as a long, so a time value beyond int range still fits.
     */
    @SerializedName("alter_time")
    @Expose
    private long alterTime;

    /**
     * Kept as a String, unlike the int amount in the purchase-list Datum, so any number formatting
     * is left to the caller.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("bid")
    @Expose
    private int bid;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * An int rather than a boolean, so a JSON true or false under "is_customize" makes Gson throw.
     */
    @SerializedName("is_customize")
    @Expose
    private int isCustomize;

    @SerializedName("pic")
    @Expose
    private String pic;

    @SerializedName("remark")
    @Expose
    private String remark;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("unit")
    @Expose
    private String unit;

    public long getAlterTime() {
        return alterTime;
    }

    public String getAmount() {
        return amount;
    }

    public int getBid() {
        return bid;
    }

    public String getCity() {
        return city;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public String getPic() {
        return pic;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }
}
