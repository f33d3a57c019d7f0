/*
 * Gson-mapped record of an item's uses, with Java serialization: an id, chosen system tag ids
 * under "sys_tags" and free-text tags under "custom_tags".
 */
package com.hx.sobu.ui.select;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectedUses implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("sys_tags")
    private List<Integer> sysTags;
    @Expose
    @SerializedName("custom_tags")
    private List<String> customTags;

    /**
     * Starts both tag lists empty, so the getters return non-null lists until a setter replaces
     * them.
     */
    public SelectedUses() {
        sysTags = new ArrayList<>();
        customTags = new ArrayList<>();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Integer> getSysTags() {
        return sysTags;
    }

    public void setSysTags(List<Integer> sysTags) {
        this.sysTags = sysTags;
    }

    public List<String> getCustomTags() {
        return customTags;
    }

    public void setCustomTags(List<String> customTags) {
        this.customTags = customTags;
    }
}
