/*
 * One cart row holding a product's id, name, cover, amount and selection flag, plus the pricing
 * fields that TypeList also carries. Its settable fields are amount, selected and exactly
 * TypeList's seven fields, so one TypeList entry's values can be written onto the row with the
 * matching setters.
 */
package com.hx.sobu.data.response.cartlistresp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets the row pass through Java serialization. TypeList is Serializable too, and
 * Gson fills the list as an ArrayList, which is also Serializable. With no serialVersionUID
 * declared, the id is derived from the class shape, so changing fields breaks the reading of
 * copies serialized earlier.
 */
public class DetailProduct implements Serializable {

    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("cover")
    @Expose
    private String cover;

    @SerializedName("discount")
    @Expose
    private String discount;

    /**
     * limitNum and discount are strings while moq, stock and amount are ints, so comparing
     * limitNum with them needs parsing and a null check.
     */
    @SerializedName("limit_num")
    @Expose
    private String limitNum;

    @SerializedName("moq")
    @Expose
    private int moq;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("order_type")
    @Expose
    private int orderType;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("pro_id")
    @Expose
    private int proId;

    @SerializedName("pro_type")
    @Expose
    private int proType;

    @SerializedName("selected")
    @Expose
    private boolean selected;

    @SerializedName("stock")
    @Expose
    private int stock;

    @SerializedName("type_list")
    @Expose
    private List<TypeList> typeList;

    @SerializedName("units")
    @Expose
    private String units;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCover() {
        return cover;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public int getMoq() {
        return moq;
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    public String getName() {
        return name;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getProId() {
        return proId;
    }

    public int getProType() {
        return proType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public List<TypeList> getTypeList() {
        return typeList;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
