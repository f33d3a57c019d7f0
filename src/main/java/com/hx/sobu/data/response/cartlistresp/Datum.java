/*
 * Groups the DetailProduct rows of one shop_id with its shop_name and a selected flag.
 */
package com.hx.sobu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("detail_product")
    @Expose
    private List<DetailProduct> detailProduct;

    /**
     * selected is read from JSON and can be overwritten with setSelected; detailProduct is null
     * when its key is absent, so guard before iterating.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    @SerializedName("shop_id")
    @Expose
    private int shopId;

    @SerializedName("shop_name")
    @Expose
    private String shopName;

    public List<DetailProduct> getDetailProduct() {
        return detailProduct;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }
}
