/*
 * A purchaser role type with its name, parent name and a list of Background entries, all filled by
 * Gson and read-only.
 */
package com.hx.sobu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaserRoleType {

    /**
     * Null rather than empty when the JSON omits the key.
     */
    @SerializedName("background")
    @Expose
    private List<Background> background;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("parent_name")
    @Expose
    private String parent_name;

    public List<Background> getBackground() {
        return background;
    }

    public String getName() {
        return name;
    }

    public String getParent_name() {
        return parent_name;
    }
}
