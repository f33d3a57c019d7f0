/*
 * Describes one product entry of a category listing: id, name, cover, price and cut-price data
 * with their units, status, type, and item and quantity strings. Gson fills the annotated fields;
 * root_cate, isSearch and isSelect carry no @SerializedName and hold values the client sets
 * through their setters. Every field is a String, int or boolean, so entries serialize without
 * extra handling.
 */
package com.hx.sobu.data.response.getcategoryproductListresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductList implements Serializable {

    @SerializedName("pid")
    @Expose
    private int pid;
    private String root_cate;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cover")
    @Expose
    private String cover;
    /**
     * price, cutPrice and cutUnits stay strings exactly as sent; compare or sum them only after
     * parsing, since string order differs from numeric order, e.g. "9.5" sorts after "10".
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("cut_price")
    @Expose
    private String cutPrice;
    @SerializedName("cut_units")
    @Expose
    private String cutUnits;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * is_check comes from the JSON key, unlike the client-side isSelect flag below; the two are
     * stored separately and neither setter changes the other.
     */
    @SerializedName("is_check")
    @Expose
    private boolean is_check;
    @SerializedName("pro_item")
    @Expose
    private String proItem;
    /**
     * pro_num is kept as a String, so a quantity taken from it needs parsing before use.
     */
    @SerializedName("pro_num")
    @Expose
    private String pro_num;

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public String getProItem() {
        return proItem;
    }

    public void setProItem(String proItem) {
        this.proItem = proItem;
    }

    public String getPro_num() {
        return pro_num;
    }

    public void setPro_num(String pro_num) {
        this.pro_num = pro_num;
    }

    /**
     * 搜索的默认字段
     */
    private boolean isSearch = false;

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getRoot_cate() {
        return root_cate;
    }

    public void setRoot_cate(String root_cate) {
        this.root_cate = root_cate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getCutUnits() {
        return cutUnits;
    }

    public void setCutUnits(String cutUnits) {
        this.cutUnits = cutUnits;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
