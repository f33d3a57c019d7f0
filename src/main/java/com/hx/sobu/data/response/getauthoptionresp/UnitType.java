/*
 * Gson model for one unit type option, holding only the name read from the unit_name JSON key.
 */
package com.hx.sobu.data.response.getauthoptionresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnitType {

    @SerializedName("unit_name")
    @Expose
    private String unitName;

    public String getUnitName() {
        return unitName;
    }
}
