/*
 * Models one root category with its sub-category list. It is read from JSON by Gson or built in
 * code through the two-argument constructor, and it also holds a select value that has no JSON
 * annotations.
 */
package com.hx.sobu.data.response.getusecateresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    @SerializedName("root_id")
    @Expose
    private int rootId;

    /**
     * With no no-arg constructor, Gson allocates instances without running field initializers. A
     * parsed Datum lacking sub_cate therefore has subCate null, while one built here starts with
     * an empty list.
     */
    public Datum(int rootId, String rootName) {
        this.rootId = rootId;
        this.rootName = rootName;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    private int select = 0;

    @SerializedName("root_name")
    @Expose
    private String rootName;


    @SerializedName("sub_cate")
    @Expose
    private List<SubCate> subCate = new ArrayList<>();


    public String getRootName() {
        return rootName;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    public int getRootId() {
        return rootId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public List<SubCate> getSubCate() {
        return subCate;
    }

    public void setSubCate(List<SubCate> subCate) {
        this.subCate = subCate;
    }

}
