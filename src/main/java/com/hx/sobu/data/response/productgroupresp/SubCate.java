/*
 * Gson model for a category entry with an int id, a name, count text and a selected flag.
 */
package com.hx.sobu.data.response.productgroupresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCate {

    @SerializedName("cate_id")
    @Expose
    private int cateId;

    @SerializedName("cate_name")
    @Expose
    private String cateName;

    @SerializedName("cate_num")
    @Expose
    private String cateNum;

    /**
     * Defaults to false when absent. This flag, cateId and cateName have setters, while cateNum is
     * read-only, so only those three can be changed after parsing.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getCateNum() {
        return cateNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
