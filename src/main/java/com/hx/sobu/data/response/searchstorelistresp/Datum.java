/*
 * Holds one store from a store-search list as Gson reads it, with the store's products in a nested
 * list. Three boolean flags (click, select and firstRecommend) have setters and can change after
 * parsing. Every other field keeps its parsed value.
 */
package com.hx.sobu.data.response.searchstorelistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * click, select and firstRecommend read false when their keys are absent. Because they can be
     * set later, each may no longer match what the JSON carried.
     */
    @SerializedName("click")
    @Expose
    private boolean click;

    @SerializedName("deposit_type")
    @Expose
    private int depositType;

    @SerializedName("first_recommend")
    @Expose
    private boolean firstRecommend;

    @SerializedName("identity")
    @Expose
    private int identity;

    /**
     * level, identity, role, operationMode, status and spread are plain ints. For each, 0 stands
     * for both a real zero and a missing key.
     */
    @SerializedName("level")
    @Expose
    private int level;

    @SerializedName("main_product")
    @Expose
    private String mainProduct;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("operation_mode")
    @Expose
    private int operationMode;

    @SerializedName("portrait")
    @Expose
    private String portrait;

    /**
     * Gson builds each element as this package's Product. The list is null, not empty, when
     * "products" is missing.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products;

    @SerializedName("role")
    @Expose
    private int role;

    /**
     * safePrice is an int, so a fractional value in the JSON makes parsing fail.
     */
    @SerializedName("safe_price")
    @Expose
    private int safePrice;

    @SerializedName("select")
    @Expose
    private boolean select;

    @SerializedName("spread")
    @Expose
    private int spread;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("user_id")
    @Expose
    private int userId;

    public String getCity() {
        return city;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public int getDepositType() {
        return depositType;
    }

    public boolean isFirstRecommend() {
        return firstRecommend;
    }

    public void setFirstRecommend(boolean firstRecommend) {
        this.firstRecommend = firstRecommend;
    }

    public int getIdentity() {
        return identity;
    }

    public int getLevel() {
        return level;
    }

    public String getMainProduct() {
        return mainProduct;
    }

    public String getName() {
        return name;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object too.
     */
    public List<Product> getProducts() {
        return products;
    }

    public int getRole() {
        return role;
    }

    public int getSafePrice() {
        return safePrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSpread() {
        return spread;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }
}
