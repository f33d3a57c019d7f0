/*
 * Read-only product row with cover, name, price and unit, plus a cut_price and cut_units pair, all
 * kept as strings exactly as received.
 */
package com.hx.sobu.data.response.activitytosigndetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("cover")
    @Expose
    private String cover;

    /**
     * Prices are strings, so any arithmetic on cutPrice or price must parse them first and cope
     * with null or non-numeric text.
     */
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;

    @SerializedName("cut_units")
    @Expose
    private String cutUnits;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("unit")
    @Expose
    private String unit;

    public String getCover() {
        return cover;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}
