/*
 * Product detail values read from JSON and changeable by setters: a cover, a name, a price, an
 * item, a number, a qrcode and units, all held as strings.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * It is Serializable, so a filled copy can be put into an Intent or a Bundle.
 */
public class SubProdetailData implements Serializable {

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * price is text, so parse it before any sum.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("pro_item")
    @Expose
    private String proItem;

    @SerializedName("pro_num")
    @Expose
    private String proNum;

    @SerializedName("qrcode")
    @Expose
    private String qrcode;

    @SerializedName("units")
    @Expose
    private String units;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProItem() {
        return proItem;
    }

    public void setProItem(String proItem) {
        this.proItem = proItem;
    }

    public String getProNum() {
        return proNum;
    }

    public void setProNum(String proNum) {
        this.proNum = proNum;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
