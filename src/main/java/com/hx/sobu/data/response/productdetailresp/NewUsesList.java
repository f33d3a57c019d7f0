/*
 * Holds one use entry read by Gson from the uses_name and uses_id keys. The id is an Integer
 * rather than an int, so it stays null when the key is absent instead of reading as zero.
 */
package com.hx.sobu.data.response.productdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewUsesList implements Serializable {

    @SerializedName("uses_name")
    @Expose
    private String usesName;
    @SerializedName("uses_id")
    @Expose
    private Integer usesId;


    public String getUsesName() {
        return usesName;
    }

    public void setUsesName(String usesName) {
        this.usesName = usesName;
    }

    public Integer getUsesId() {
        return usesId;
    }

    public void setUsesId(Integer usesId) {
        this.usesId = usesId;
    }

}
