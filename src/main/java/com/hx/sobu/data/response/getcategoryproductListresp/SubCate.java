/*
 * Gson model for a subcategory with its name and product list, plus a select flag that can also be
 * changed locally.
 */
package com.hx.sobu.data.response.getcategoryproductListresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCate {

    @SerializedName("cate_name")
    @Expose
    private String cateName;

    @SerializedName("product_list")
    @Expose
    private List<ProductList> productList;

    /**
     * select defaults to false when the JSON omits it.
     */
    @SerializedName("select")
    @Expose
    private boolean select;

    public String getCateName() {
        return cateName;
    }

    public List<ProductList> getProductList() {
        return productList;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * setSelect overwrites the deserialized value, so selection state can change without a new
     * response.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
