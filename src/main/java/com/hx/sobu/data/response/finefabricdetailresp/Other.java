/*
 * Holds a short summary of another fabric listed in the detail response's others array: its f_id,
 * cover, pro_name and goods_price.
 */
package com.hx.sobu.data.response.finefabricdetailresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Other {
    @Expose
    @SerializedName("f_id")
    private int fId;
    @Expose
    @SerializedName("cover")
    private String cover;
    @Expose
    @SerializedName("pro_name")
    private String proName;
    /**
     * Unlike goodsPrice in the detail Data class, this price is a String, so it is shown as sent
     * and must be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("goods_price")
    private String goodsPrice;

    public int getFId() {
        return fId;
    }

    public void setFId(int fId) {
        this.fId = fId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
