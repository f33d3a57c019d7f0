/*
 * Represents one root category with its own products and its sub-categories, plus two client-side
 * flags for selected and open state that carry no @SerializedName; Gson fills the four keyed
 * fields, while the flags start false on each new instance and change only through their setters.
 */
package com.hx.sobu.data.response.getcategoryproductListresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("root_id")
    @Expose
    private Integer rootId;
    @SerializedName("root_cate")
    @Expose
    private String rootCate;
    /**
     * Both lists are null, not empty, when their keys are absent, so iterate them only after a
     * null check.
     */
    @SerializedName("root_product_list")
    @Expose
    private List<ProductList> rootProductList = null;
    @SerializedName("sub_cate")
    @Expose
    private List<SubCate> subCate = null;

    /**
     * 是否是选择激活状态
     */
    private boolean isSelect = false;

    /**
     * 是否是打开状态
     */
    private boolean isListOpen = false;

    /**
     * isSelect and isListOpen are independent; setting one never changes the other.
     */
    public boolean isListOpen() {
        return isListOpen;
    }

    public void setListOpen(boolean listOpen) {
        isListOpen = listOpen;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Integer getRootId() {
        return rootId;
    }

    public void setRootId(Integer rootId) {
        this.rootId = rootId;
    }

    public String getRootCate() {
        return rootCate;
    }

    public void setRootCate(String rootCate) {
        this.rootCate = rootCate;
    }

    public List<ProductList> getRootProductList() {
        return rootProductList;
    }

    public void setRootProductList(List<ProductList> rootProductList) {
        this.rootProductList = rootProductList;
    }

    public List<SubCate> getSubCate() {
        return subCate;
    }

    public void setSubCate(List<SubCate> subCate) {
        this.subCate = subCate;
    }


}
