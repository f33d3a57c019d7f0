/*
 * Serializable result that holds the list read from rec_product_list. The list starts null, so an
 * omitted key makes getRecProductList return null, and callers must check before iterating.
 */
package com.hx.sobu.data.response.changestatusresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {

    @SerializedName("rec_product_list")
    @Expose
    private List<RecProductList> recProductList = null;

    public List<RecProductList> getRecProductList() {
        return recProductList;
    }

    public void setRecProductList(List<RecProductList> recProductList) {
        this.recProductList = recProductList;
    }

}
