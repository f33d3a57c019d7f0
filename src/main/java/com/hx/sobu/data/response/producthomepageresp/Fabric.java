/*
 * Holds one fabric item for the home page, read by Gson from f_id, pro_name, cut_price,
 * goods_price, units and cover. Every field is a String and starts null, so a missing key yields
 * null rather than an empty value.
 */
package com.hx.sobu.data.response.producthomepageresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fabric  {

    @SerializedName("f_id")
    @Expose
    private String fId;
    @SerializedName("pro_name")
    @Expose
    private String proName;
    /**
     * Both prices stay strings exactly as sent. For example, 12.50 remains the text 12.50, so any
     * arithmetic or comparison needs parsing by the caller.
     */
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    @SerializedName("goods_price")
    @Expose
    private String goodsPrice;
    @SerializedName("units")
    @Expose
    private String units;
    @SerializedName("cover")
    @Expose
    private String cover;

    public String getFId() {
        return fId;
    }

    public void setFId(String fId) {
        this.fId = fId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }



}
