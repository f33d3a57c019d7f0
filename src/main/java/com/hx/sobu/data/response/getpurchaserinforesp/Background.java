/*
 * A Gson-mapped background entry whose accessors, equality and toString come from Lombok @Data.
 */
package com.hx.sobu.data.response.getpurchaserinforesp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Background {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("role_type")
    private int role_type;
    /**
     * If role_id is absent, it keeps the int default of 0, so the entry reads as non-designer.
     */
    @Expose
    @SerializedName("role_id")
    private int role_id; //0其它（除了设计师）；1设计师
    @Expose
    @SerializedName("is_show_brand")
    private int is_show_brand;  //0不展示；1展示
}
