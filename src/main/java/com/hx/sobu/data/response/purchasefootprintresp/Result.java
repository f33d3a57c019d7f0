/*
 * Page of footprint items from the list response: the total_nums value sits beside the list Gson
 * fills from "list", and both are read-only here.
 */
package com.hx.sobu.data.response.purchasefootprintresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.hx.sobu.data.entity.BaseEntity;

import java.util.List;

public class Result extends BaseEntity {

    @SerializedName("total_nums")
    @Expose
    private int total_nums;

    public int getTotal_nums() {
        return total_nums;
    }

    @SerializedName("list")
    @Expose
    private List<FootPrint> list;

    public List<FootPrint> getList() {
        return list;
    }

}
