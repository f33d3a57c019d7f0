/*
 * A category with an int id, a name and an optional resource id, built through its constructors or
 * read from JSON.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryEntity {

    @SerializedName("cate_id")
    @Expose
    private int cateId;

    @SerializedName("cate_name")
    @Expose
    private String cateName;

    @SerializedName("res_id")
    @Expose
    private int resId;

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public int getResId() {
        return resId;
    }

    public CategoryEntity(int cateId, String cateName) {
        this.cateId = cateId;
        this.cateName = cateName;
    }

    /**
     * Chains to the two-value constructor, then sets resId; the two-value form leaves resId at 0.
     */
    public CategoryEntity(int cateId, String cateName, int resId) {
        this(cateId, cateName);
        this.resId = resId;
    }
}
