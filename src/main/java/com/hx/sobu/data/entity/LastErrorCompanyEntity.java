/*
 * Bank account details read from JSON: a bank, a card name and a card number, and a province and a
 * city with their int ids.
 */
package com.hx.sobu.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * It is Serializable, so it can be put into an Intent or a Bundle.
 */
public class LastErrorCompanyEntity implements Serializable {

    @SerializedName("bank")
    @Expose
    private String bank;

    @SerializedName("card_name")
    @Expose
    private String card_name;

    @SerializedName("card_num")
    @Expose
    private String card_num;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Each place is kept both as a name and as an int id; a missing id reads as 0.
     */
    @SerializedName("city_id")
    @Expose
    private int city_id;

    @SerializedName("province")
    @Expose
    private String province;

    @SerializedName("province_id")
    @Expose
    private int province_id;

    public String getBank() {
        return bank;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCity() {
        return city;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getProvince() {
        return province;
    }

    public int getProvince_id() {
        return province_id;
    }
}
