/*
 * Holds one industry entry together with its parent's id and name, which Gson reads from the
 * listed JSON keys, while Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.hx.sobu.data.response.getpurchasebaseinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MainIndustry {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This is a primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("parent_id")
    @Expose
    private int parent_id;
    @SerializedName("parent_name")
    @Expose
    private String parent_name;
}
