/*
 * One top-level entry with pid and pname and its sub_category list, whose elements Gson builds as
 * SubCategory; the list is null when the key is missing.
 */
package com.hx.sobu.data.response.finefabriccateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("pid")
    @Expose
    private int pid;

    @SerializedName("pname")
    @Expose
    private String pname;

    @SerializedName("sub_category")
    @Expose
    private List<SubCategory> subCategory;

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public List<SubCategory> getSubCategory() {
        return subCategory;
    }
}
