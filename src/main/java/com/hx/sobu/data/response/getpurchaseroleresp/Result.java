/*
 * A top-level industry entry that owns nested SubList children; its id, name and select value can
 * be changed after parsing, so callers can update the entry in place.
 */
package com.hx.sobu.data.response.getpurchaseroleresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Parsed from JSON and false if absent; setSelect overrides the parsed value.
     */
    @SerializedName("select")
    @Expose
    private boolean select;

    @SerializedName("sub_list")
    @Expose
    private List<SubList> subList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<SubList> getSubList() {
        return subList;
    }
}
