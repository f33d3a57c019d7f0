/*
 * Maps one item of a fabric list response from JSON through Gson, binding f_id, pro_name, cover,
 * goods_price and city to fields that plain getters and setters read and write.
 */
package com.hx.sobu.data.response.finefabriclistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("f_id")
    @Expose
    private int fId;
    @SerializedName("pro_name")
    @Expose
    private String proName;
    @SerializedName("cover")
    @Expose
    private String cover;
    /**
     * Boxed Double, so a missing or null goods_price leaves it null rather than 0.
     */
    @SerializedName("goods_price")
    @Expose
    private Double goodsPrice;
    @SerializedName("city")
    @Expose
    private String city;

    /**
     * The capital F in getFId follows the fId field, and f_id itself reads as 0 when absent.
     */
    public int getFId() {
        return fId;
    }

    public void setFId(int fId) {
        this.fId = fId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(Double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
