/*
 * Holds ten values read from JSON: a province, a city and an address, a name and a phone, offer,
 * product and order ids, a price and an int type.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has only getters, so every value comes from Gson.
 */
public class CashJsEntity {

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("offer_id")
    @Expose
    private String offer_id;

    /**
     * The Java field orderNumber maps the key order_number, while the other fields keep the key's
     * own spelling.
     */
    @SerializedName("order_number")
    @Expose
    private String orderNumber;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("pro_id")
    @Expose
    private String pro_id;

    @SerializedName("province")
    @Expose
    private String province;

    /**
     * type is the only int here; a missing key reads as 0, the same as a sent 0.
     */
    @SerializedName("type")
    @Expose
    private int type;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getPro_id() {
        return pro_id;
    }

    public String getProvince() {
        return province;
    }

    public int getType() {
        return type;
    }
}
