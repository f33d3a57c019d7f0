/*
 * One background entry inside a purchaser role type, holding a name and the integer is_show_brand
 * value parsed by Gson.
 */
package com.hx.sobu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Background {

    /**
     * An int rather than a boolean; 0 when the key is absent.
     */
    @SerializedName("is_show_brand")
    @Expose
    private int is_show_brand;

    @SerializedName("name")
    @Expose
    private String name;

    public int getIs_show_brand() {
        return is_show_brand;
    }

    public String getName() {
        return name;
    }
}
