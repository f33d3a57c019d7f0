/*
 * One shop product parsed by Gson, with raw and formatted price strings, a cut price, unit labels,
 * a count and a status. It implements Serializable so instances can go through Java serialization,
 * and its select flag is the only value changed after parsing.
 */
package com.hx.sobu.data.response.getshopproductlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID, Java derives one from the class shape, so adding or
 * removing fields changes it and previously serialized instances fail to deserialize.
 */
public class Datum implements Serializable {

    @SerializedName("cover")
    @Expose
    private String cover;

    /**
     * cut_price and format_cut_price, like price and format_price, are parsed as given; nothing
     * here derives the formatted value from the raw one.
     */
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;

    @SerializedName("cut_units")
    @Expose
    private String cut_units;

    @SerializedName("format_cut_price")
    @Expose
    private String format_cut_price;

    @SerializedName("format_price")
    @Expose
    private String format_price;

    /**
     * Key "m_count" maps to mCount; the getter is named getmCount, following the field name rather
     * than standard bean naming.
     */
    @SerializedName("m_count")
    @Expose
    private int mCount;

    /**
     * Parsed from "m_select", false when absent, and changed later through setmSelect.
     */
    @SerializedName("m_select")
    @Expose
    private boolean mSelect;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("unit")
    @Expose
    private String unit;

    public String getCover() {
        return cover;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getCut_units() {
        return cut_units;
    }

    public String getFormat_cut_price() {
        return format_cut_price;
    }

    public String getFormat_price() {
        return format_price;
    }

    public int getmCount() {
        return mCount;
    }

    public boolean ismSelect() {
        return mSelect;
    }

    public void setmSelect(boolean mSelect) {
        this.mSelect = mSelect;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getUnit() {
        return unit;
    }
}
